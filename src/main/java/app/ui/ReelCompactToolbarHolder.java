/*
 * Holds the views of a compact reel toolbar, looked up once from a root view, and builds the text
 * and chevron animation controller only when it is first asked for. The context description
 * TextView is inflated from its stub on first request and then cached. The controller is also
 * created on first request and receives that TextView, so asking for the controller inflates the
 * description too. A state change whose previous state is 5 stops the controller's animation and
 * hides the toolbar text container.
 */
package app.ui;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ReelCompactToolbarHolder implements ReelToolbarStateListener, ReelToolbarProvider {
    public CtaAnimationController toolbarPresenter;
    public TextView contextDescriptionText;
    public ReelItemState currentState;
    public View reshareButton;
    public final View rootView;
    public final View menuButton;
    public final TextView toolbarText;
    public final View toolbarTextContainer;
    public final View chevron;
    public final View chevronFill;
    public final ViewStub reshareOnLeftStub;
    public ViewStub contextDescriptionTextStub;

    public ReelCompactToolbarHolder(ViewGroup rootView) {
        this.rootView = rootView;
        this.menuButton = rootView.findViewById(R.id.toolbar_menu_button);
        this.toolbarText = (TextView) rootView.findViewById(R.id.toolbar_text);
        // LinkMovementMethod lets link spans in the toolbar text respond to taps; without it,
        // links are drawn but do nothing when tapped.
        this.toolbarText.setMovementMethod(LinkMovementMethod.getInstance());
        this.toolbarTextContainer = rootView.findViewById(R.id.toolbar_text_container);
        this.chevron = rootView.findViewById(R.id.toolbar_chevron);
        this.chevronFill = rootView.findViewById(R.id.toolbar_chevron_fill);
        this.reshareOnLeftStub = (ViewStub) rootView.findViewById(R.id.toolbar_reshare_button_on_left_stub);
        rootView.findViewById(R.id.toolbar_background);
        rootView.findViewById(R.id.toolbar_buttons_container);
        this.contextDescriptionTextStub = (ViewStub) rootView.findViewById(R.id.context_description_viewstub);
    }

    public TextView getContextDescription() {
        // A ViewStub can be inflated only once, because inflating removes it from its parent, so
        // the cached TextView keeps repeated calls from inflating again.
        if (this.contextDescriptionText == null) {
            this.contextDescriptionText = (TextView) this.contextDescriptionTextStub.inflate();
        }
        return this.contextDescriptionText;
    }

    @Override
    public void onStateChanged(ReelItemState state, int previousState) {
        if (5 == previousState) {
            getToolbarPresenter().cancelAnimation();
            this.toolbarTextContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public CtaAnimationController getToolbarPresenter() {
        if (this.toolbarPresenter == null) {
            // currentState is read only at this point, so a later change to the field does not
            // reach an existing controller, and null is passed if the field is still unset on the
            // first call.
            this.toolbarPresenter = new CtaAnimationController(
                this.toolbarTextContainer,
                this.chevron,
                this.chevronFill,
                this.currentState,
                getContextDescription(),
                this.toolbarText
            );
        }
        return this.toolbarPresenter;
    }
}
