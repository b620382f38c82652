/*
 * Holds the views, colors, drawables and dimensions of a full reel toolbar, all resolved once from
 * a root view so binding code can read them as fields. Optional buttons stay as unexpanded
 * ViewStubs, and many view, item and state fields start out null. The context description is
 * inflated lazily and passed, together with the text container, chevrons and current state, into a
 * CtaAnimationController that is built on first request. It can also hide the whole toolbar based
 * on reel and state flags, hide the dismiss and close views, and stop the animation when the
 * previous state is 5.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class ReelToolbarHolder implements ReelToolbarStateListener, ReelToolbarProvider {
    /**
     * The constructor does not set these fields, so they stay null until assigned, which is why
     * the hide methods check for null.
     */
    public View viewersContainer;
    public TextView viewersCountText;
    public CtaAnimationController toolbarPresenter;
    public TextView contextDescriptionText;
    public View badgeView;
    public TextView liveBadgeText;
    public Drawable iconDrawable;
    public ImageView iconView;
    public View liveBadgeView;
    public TextView labelText;
    public View overlayView;
    public TextView titleText;
    public ReelItem currentItem;
    public ReelItemState currentState;
    public ReelToolbarDelegate toolbarDelegate;
    public View dismissView;
    public View closeView;
    public View shareView;
    public ImageView avatarImage;
    public View replyBadge;
    public TextView reshareCountText;
    public View archiveShareView;
    public ReelTypeSelector progressListener;
    public Drawable viewersDrawable;
    public final View rootView;
    public final Resources resources;
    public final int transparentWhiteColor;
    public final Drawable viewersIconDrawable;
    public final Drawable composerBackgroundDrawable;
    public final int composerMargin;
    public final int facepileItemSize;
    public final int labeledItemsHorizontalPadding;
    public final int labeledItemsBottomMargin;
    public final int longTextEdgePadding;
    public final View actionsContainer;
    public final View toolbarView;
    public final View buttonsContainer;
    public final View menuButton;
    public final TextView menuButtonLabel;
    public final View actionButton;
    public final TextView actionButtonLabel;
    public final View spinner;
    public final View cameraButtonContainer;
    public final TextView toolbarText;
    public final View toolbarTextContainer;
    public final View chevron;
    public final View composerBackground;
    public final View replySideButton;
    public final View chevronFill;
    public final ViewStub reshareOnLeftStub;
    public final ViewStub reshareOnRightStub;
    public final ViewStub highlightsButtonStub;
    public final ViewStub feedbackButtonStub;
    public final LazyViewStub facebookShareButton;
    public final ViewStub viewersFacepileStub;
    public final ViewStub archiveShareStub;
    public final ViewStub livePivotStub;
    public ViewStub contextDescriptionStub;

    public ReelToolbarHolder(ViewGroup rootView) {
        this.rootView = rootView;
        this.resources = this.rootView.getResources();
        
        this.transparentWhiteColor = ColorResolver.getColor(rootView.getContext(), R.color.white_80_transparent);
        // mutate gives this drawable its own state, so the white color filter applied next tints
        // only this copy and not other users of the same resource.
        this.viewersIconDrawable = ColorResolver.getDrawable(rootView.getContext(), R.drawable.viewers_icon).mutate();
        this.viewersIconDrawable.setColorFilter(ColorFilters.fromColor(ColorResolver.getColor(this.rootView.getContext(), R.color.white)));
        // This drawable is mutated for the same reason, so changes made through this field stay
        // local to this toolbar.
        this.composerBackgroundDrawable = ColorResolver.getDrawable(this.rootView.getContext(), R.drawable.story_message_composer_background).mutate();
        // getDimensionPixelOffset truncates the scaled value, while the getDimensionPixelSize
        // calls below round it and keep any nonzero size at least one pixel.
        this.composerMargin = this.resources.getDimensionPixelOffset(R.dimen.reel_reply_composer_margin);
        this.facepileItemSize = this.resources.getDimensionPixelSize(R.dimen.facepile_item_size);
        this.labeledItemsHorizontalPadding = this.resources.getDimensionPixelSize(R.dimen.labeled_items_horizontal_padding);
        this.labeledItemsBottomMargin = this.resources.getDimensionPixelSize(R.dimen.labeled_items_bottom_margin);
        this.resources.getDimensionPixelSize(R.dimen.labeled_items_max_width);
        this.longTextEdgePadding = this.resources.getDimensionPixelSize(R.dimen.toolbar_long_text_edge_padding);
        ColorResolver.getDrawable(rootView.getContext(), R.drawable.highlights_icon).setColorFilter(ColorFilters.fromColor(Color.WHITE));
        
        this.actionsContainer = rootView.findViewById(R.id.toolbar_actions_container);
        this.toolbarView = rootView.findViewById(R.id.toolbar);
        this.buttonsContainer = rootView.findViewById(R.id.toolbar_buttons_container);
        this.menuButton = rootView.findViewById(R.id.toolbar_menu_button);
        this.menuButtonLabel = (TextView) rootView.findViewById(R.id.toolbar_menu_button_label);
        this.actionButton = rootView.findViewById(R.id.action_button);
        this.actionButtonLabel = (TextView) rootView.findViewById(R.id.action_button_label);
        this.spinner = rootView.findViewById(R.id.toolbar_spinner);
        this.cameraButtonContainer = rootView.findViewById(R.id.message_composer_camera_button_container);
        this.toolbarText = (TextView) rootView.findViewById(R.id.toolbar_text);
        // This lets link spans inside the toolbar text handle taps.
        this.toolbarText.setMovementMethod(LinkMovementMethod.getInstance());
        this.toolbarTextContainer = rootView.findViewById(R.id.toolbar_text_container);
        this.chevron = rootView.findViewById(R.id.toolbar_chevron);
        this.composerBackground = rootView.findViewById(R.id.message_composer_background);
        this.replySideButton = rootView.findViewById(R.id.toolbar_reply_side_button);
        this.chevronFill = rootView.findViewById(R.id.toolbar_chevron_fill);
        // Optional buttons stay as stubs here and cost no layout work until a caller inflates
        // them.
        this.reshareOnLeftStub = (ViewStub) rootView.findViewById(R.id.toolbar_reshare_button_on_left_stub);
        this.reshareOnRightStub = (ViewStub) rootView.findViewById(R.id.toolbar_reshare_button_on_right_stub);
        this.highlightsButtonStub = (ViewStub) rootView.findViewById(R.id.toolbar_highlights_button_stub);
        this.feedbackButtonStub = (ViewStub) rootView.findViewById(R.id.story_feedback_button_viewstub);
        // The share button stub here is the only one wrapped in LazyViewStub; the others are
        // stored as raw ViewStubs.
        this.facebookShareButton = new LazyViewStub((ViewStub) rootView.findViewById(R.id.toolbar_facebook_share_button_stub));
        this.viewersFacepileStub = (ViewStub) rootView.findViewById(R.id.viewers_facepile_button_stub);
        this.archiveShareStub = (ViewStub) rootView.findViewById(R.id.toolbar_archive_share_button_stub);
        this.livePivotStub = (ViewStub) rootView.findViewById(R.id.toolbar_live_camera_pivot_button_stub);
        this.contextDescriptionStub = (ViewStub) rootView.findViewById(R.id.context_description_viewstub);
    }
    
    public TextView getContextDescription() {
        // Inflating consumes the stub, so the TextView is cached and returned on later calls
        // instead of being inflated again, which would fail.
        if (this.contextDescriptionText == null) {
            this.contextDescriptionText = (TextView) this.contextDescriptionStub.inflate();
        }
        return this.contextDescriptionText;
    }

    public void hideDismissView() {
        // dismissView is null until it is assigned; clearing the click listener means the hidden
        // view no longer reacts to clicks or holds a reference to its handler.
        if (this.dismissView != null) {
            this.dismissView.setVisibility(View.GONE);
            this.dismissView.setOnClickListener(null);
        }
    }

    public void hideCloseView() {
        // This uses the same null check and listener reset as hideDismissView, applied to the
        // close view.
        if (this.closeView != null) {
            this.closeView.setVisibility(View.GONE);
            this.closeView.setOnClickListener(null);
        }
    }

    /**
     * Hides the toolbar when the reel or the item state asks for it.
     */
    public void updateVisibility(ReelGroup reelGroup, ReelItemState state) {
        // Any single flag hides the toolbar. For example, if the reel does not hide it but
        // state.hideOverlay is true, the result is false, so the root becomes GONE and takes no
        // layout space.
        boolean shouldShow = !reelGroup.reel.hidesToolbar() && !state.hideToolbar && !state.hideOverlay;
        this.rootView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStateChanged(ReelItemState state, int previousState) {
        // Only a previous state of 5 matters here. The call below creates the controller, and
        // inflates the context description, if they do not exist yet.
        if (5 == previousState) {
            getToolbarPresenter().cancelAnimation();
            // After the animation is cancelled, GONE removes the text container from the layout.
            this.toolbarTextContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public CtaAnimationController getToolbarPresenter() {
        if (this.toolbarPresenter == null) {
            // currentState is captured when the controller is created, so a later assignment to
            // the field is not seen by an existing controller; null is passed if the field is
            // still unset.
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
