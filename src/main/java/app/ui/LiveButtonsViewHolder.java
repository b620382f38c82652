/*
 * Inflates the live-broadcast button bar into a root view and reveals only the buttons a
 * ButtonOptions asks for, keeping references to them. The container comes from a ViewStub on first
 * use or from an existing view afterwards. Each requested button is looked up and made visible,
 * while unrequested ones leave their fields null. The camera MQ and SSI broadcaster buttons can
 * also be revealed after construction through their public methods.
 */
package app.ui;

import android.view.View;
import android.view.ViewStub;

import info.greensoft.igplus.R;

public final class LiveButtonsViewHolder {

    public final View rootView;

    public final View buttonsContainer;
    public View optionsButton;
    public View directShareButton;
    public View cameraSwitchButton;

    public View heartButton;
    public View inviteButton;

    public View cameraMqButton;
    public View ssiBroadcasterButton;

    public final View postButton;

    /**
     * @param rootView 根视图
     * @param stubResId 按钮容器布局
     * @param buttonOptions 要显示的按钮
     */
    public LiveButtonsViewHolder(View rootView, int stubResId, ButtonOptions buttonOptions) {
        this.rootView = rootView;

        // A ViewStub removes itself from the hierarchy once inflated, so the stub is found only by
        // the first holder built on this root; later holders fall back to the container id.
        final ViewStub buttonsStub = (ViewStub) this.rootView.findViewById(R.id.iglive_buttons_container_stub);
        if (buttonsStub != null) {
            // The layout has to be set before inflate, since it decides which button layout
            // replaces the stub.
            buttonsStub.setLayoutResource(stubResId);
            this.buttonsContainer = buttonsStub.inflate();
        } else {
            this.buttonsContainer = this.rootView.findViewById(R.id.iglive_buttons_container);
        }

        this.postButton = this.rootView.findViewById(R.id.comment_composer_post_button);

        // Unlike the other optional buttons, the options button is looked up from the whole root
        // rather than from buttonsContainer.
        if (buttonOptions.hasOptionsButton) {
            this.optionsButton = this.rootView.findViewById(R.id.comment_composer_options_button);
            this.optionsButton.setVisibility(View.VISIBLE);
        }

        if (buttonOptions.hasDirectShareButton) {
            this.directShareButton = this.buttonsContainer.findViewById(R.id.direct_share_button);
            this.directShareButton.setVisibility(View.VISIBLE);
        }

        if (buttonOptions.hasCameraSwitchButton) {
            this.cameraSwitchButton = this.buttonsContainer.findViewById(R.id.camera_switch_button);
            this.cameraSwitchButton.setVisibility(View.VISIBLE);
        }

        if (buttonOptions.hasHeartButton) {
            this.heartButton = this.buttonsContainer.findViewById(R.id.heart_button);
            this.heartButton.setVisibility(View.VISIBLE);
        }

        if (buttonOptions.hasInviteButton) {
            this.inviteButton = this.buttonsContainer.findViewById(R.id.invite_cobroadcaster_button_with_badge);
            this.inviteButton.setVisibility(View.VISIBLE);
        }

        if (buttonOptions.hasCameraMqButton) {
            this.showCameraMqButton();
        }

        if (buttonOptions.hasSsiBroadcasterButton) {
            this.showSsiBroadcasterButton();
        }
    }

    /**
     * Can also run after construction to reveal the button on demand; it repeats the lookup on
     * each call and expects buttonsContainer to hold that id.
     */
    public final void showCameraMqButton() {
        this.cameraMqButton = this.buttonsContainer.findViewById(R.id.camera_mq_button);
        this.cameraMqButton.setVisibility(View.VISIBLE);
    }

    public final void showSsiBroadcasterButton() {
        this.ssiBroadcasterButton = this.buttonsContainer.findViewById(R.id.ssi_broadcaster_button);
        this.ssiBroadcasterButton.setVisibility(View.VISIBLE);
    }
}
