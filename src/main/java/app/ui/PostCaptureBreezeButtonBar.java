package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import info.greensoft.igplus.R;

/**
 * Post-capture buttons for the breeze sheet layout: there is no bottom save button or story
 * button, and the breeze picker takes the place of the share controls.
 */
public final class PostCaptureBreezeButtonBar implements PostCaptureButtons {

    private final Context context;
    public ReelComposerActions callbacks;

    private final ViewGroup editButtonsToolbar;
    private final ImageView assetButton;
    private final ImageView addTextButton;
    private final ImageView drawButton;
    private final View doneButton;
    private final ImageView cancelButton;
    private final ImageView videoMuteButton;

    private final View topSaveButton;

    private final View breezePickerButton;
    private final View viewModeToggleButton;
    private final View facefilterButton;

    private final ButtonLayoutAnimator layoutAnimator;

    private final float shutterTranslationY;

    /**
     * The stub is inflated here and cannot be inflated again.
     */
    public PostCaptureBreezeButtonBar(Context context, ViewStub stub, int cameraViewMode) {
        Resources resources = context.getResources();
        shutterTranslationY = resources.getDimensionPixelOffset(R.dimen.quick_capture_shutter_translation_y);

        this.context = context;
        layoutAnimator = new ButtonLayoutAnimator();

        stub.setLayoutResource(R.layout.layout_post_capture_button_config_breeze_sheet);
        View root = stub.inflate();
        editButtonsToolbar = (ViewGroup) root.findViewById(R.id.edit_buttons_toolbar);
        assetButton = (ImageView) root.findViewById(R.id.asset_button);
        addTextButton = (ImageView) root.findViewById(R.id.add_text_button);
        drawButton = (ImageView) root.findViewById(R.id.draw_button);
        doneButton = root.findViewById(R.id.done_button);
        cancelButton = (ImageView) root.findViewById(R.id.cancel_button);
        videoMuteButton = (ImageView) root.findViewById(R.id.video_mute_button);
        topSaveButton = root.findViewById(R.id.top_save_button);
        breezePickerButton = root.findViewById(R.id.breeze_sheet_picker_button);

        viewModeToggleButton = (cameraViewMode == 2)
                ? ((ViewStub) root.findViewById(R.id.view_mode_toggle_button_stub)).inflate()
                : null;

        facefilterButton = ComposerExperiments.postCaptureFacefilterButton.getValue().booleanValue()
                ? ((ViewStub) root.findViewById(R.id.post_capture_facefilter_button_stub)).inflate()
                : null;

        if (facefilterButton != null) {
            AvatarViewBuilder facefilterButtonHelper = new AvatarViewBuilder(facefilterButton);
            facefilterButtonHelper.delegate = new BreezeFacefilterClickListener(this);
            facefilterButtonHelper.attach();
        }

        AvatarViewBuilder assetClickTarget = new AvatarViewBuilder(assetButton);
        assetClickTarget.delegate = new BreezeAssetClickListener(this);
        assetClickTarget.attach();
        AvatarViewBuilder addTextClickTarget = new AvatarViewBuilder(addTextButton);
        addTextClickTarget.delegate = new BreezeAddTextClickListener(this);
        addTextClickTarget.attach();
        AvatarViewBuilder unmuteVideoClickTarget = new AvatarViewBuilder(videoMuteButton);
        unmuteVideoClickTarget.delegate = new BreezeVideoMuteClickListener(this);
        unmuteVideoClickTarget.attach();
        AvatarViewBuilder drawClickTarget = new AvatarViewBuilder(drawButton);
        drawClickTarget.delegate = new BreezeDrawClickListener(this);
        drawClickTarget.attach();
        AvatarViewBuilder cancelClickTarget = new AvatarViewBuilder(cancelButton);
        cancelClickTarget.delegate = new BreezeCancelClickListener(this);
        cancelClickTarget.attach();
        AvatarViewBuilder doneClickTarget = new AvatarViewBuilder(doneButton);
        doneClickTarget.delegate = new BreezeDoneClickListener(this);
        doneClickTarget.attach();

        AvatarViewBuilder saveClickTargetTop = new AvatarViewBuilder(topSaveButton);
        saveClickTargetTop.delegate = new BreezeTopSaveClickListener(this);
        saveClickTargetTop.attach();

        AvatarViewBuilder breezePickerClickTarget = new AvatarViewBuilder(breezePickerButton);
        breezePickerClickTarget.delegate = new BreezePickerClickListener(this);
        breezePickerClickTarget.attach();
    }

    /**
     * Capture state is not used by this layout.
     */
    @Override
    public void setCaptureStateValue(CaptureStateValue captureStateValue) {}

    @Override
    public void onTranslationProgress(float multiplier) {
        // facefilterButton can be null here and is passed to the helper as it is.
        OverlayViewHelper.translateTopButtons(
                multiplier,
                shutterTranslationY,
                cancelButton,
                assetButton,
                addTextButton,
                drawButton,
                facefilterButton,
                topSaveButton);
        if (viewModeToggleButton != null) {
            OverlayViewHelper.translateTopButtons(multiplier, shutterTranslationY, viewModeToggleButton);
        }
        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.translateTopButtons(multiplier, shutterTranslationY, videoMuteButton);
        }

        // The picker is shown only once the translation is more than 60% done and hidden below
        // that, so it flips at one point rather than fading.
        float pickerVisibilityThreshold = 0.6f;
        if (multiplier > pickerVisibilityThreshold) {
            OverlayViewHelper.show(breezePickerButton);
        } else {
            OverlayViewHelper.hide(breezePickerButton);
        }
    }

    /**
     * The cast works only while the layout's top save view is an ImageView.
     */
    @Override
    public void setSaveButtonAlpha(float multiplier) {
        int alpha = (int) (multiplier * 255);
        ((ImageView) topSaveButton).setImageAlpha(alpha);
    }

    @Override
    public void showButtons() {
        OverlayViewHelper.show(
                facefilterButton,
                assetButton,
                addTextButton,
                drawButton,
                cancelButton,
                topSaveButton,
                breezePickerButton);
        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.show(videoMuteButton);
        }
    }

    @Override
    public void hideButtons(boolean animate) {
        OverlayViewHelper.hide(
                facefilterButton,
                assetButton,
                addTextButton,
                drawButton,
                cancelButton,
                topSaveButton,
                breezePickerButton);
        if (videoMuteButton.isEnabled()) {
            OverlayViewHelper.hide(videoMuteButton);
        }
    }

    @Override
    public void setComposerActions(ReelComposerActions composerActions) {
        callbacks = composerActions;
    }

    /**
     * enableButtons, showBottomSave and enableFacefilterButton are not used; only mute visibility
     * and toolbar layout change.
     */
    @Override
    public void updateButtonStates(
            boolean enableButtons,
            boolean videoMuteVisible,
            boolean showBottomSave,
            boolean enableFacefilterButton) {
        OverlayViewHelper.applyVisibility(
                videoMuteButton, videoMuteVisible ? ButtonVisibility.SOUND_ON : ButtonVisibility.HIDDEN);
        // No extra toolbar button is passed, since this layout never reads capture state.
        layoutAnimator.arrangeButtons(
                editButtonsToolbar,
                videoMuteButton,
                topSaveButton,
                null,
                context.getResources().getDimensionPixelSize(R.dimen.quick_capture_edit_button_dim));
    }

    /**
     * There is no story sharing option in this layout, so this and the next method do nothing.
     */
    @Override
    public void setStorySharingOptionsAlpha(float multiplier) {}

    @Override
    public void setYourStoriesSelected(boolean yourStoriesSelected) {}

    @Override
    public void setVideoMuteButtonVisibility(ButtonVisibility visibility) {
        OverlayViewHelper.applyVisibility(videoMuteButton, visibility);
    }
}
