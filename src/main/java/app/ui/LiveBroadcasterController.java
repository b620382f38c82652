/*
 * Wires up the broadcaster's live screen. It builds a comment controller over a new comment data
 * source, and a buttons controller inflated from the broadcaster buttons layout that shares that
 * comment controller. It also builds a join-request sender over the same comment controller and
 * session. The construction order matters because each later piece takes an earlier one. Every
 * LiveBroadcastView method here is a one-line delegation to the buttons controller, so that
 * controller must exist before any of them is called.
 */
package app.ui;

import android.view.ViewGroup;

import info.greensoft.igplus.R;

public final class LiveBroadcasterController implements LiveBroadcastView, LiveHost {
    public final BroadcastStateListener stateListener;
    public final JoinRequestSender requestSender;
    public final ButtonsController buttonsController;
    private final LiveCommentController commentController;
    /**
     * Field initializers run before the constructor body, so these three listeners already exist
     * when the constructor attaches them to the buttons controller.
     */
    private final LiveActionsBase statsListener = new StatsUpdateListener(this);
    private final LiveEventListener commentListener = new CommentsBindingListener(this);
    private final ButtonClickListener buttonListener = new CobroadcastCameraSwitchListener(this);

    public final UserSession session;
    public String userId;

    @Override
    public final void setButtonsVisible(boolean visible) {
        // The second argument is always true, so visibility changes made through this view are
        // always animated.
        buttonsController.setVisibleAnimated(visible, true);
    }

    @Override
    public final void setMode(int mode) {
        buttonsController.setMode(mode);
    }

    @Override
    public final void refreshButtons() {
        buttonsController.refresh();
    }

    @Override
    public final boolean isReady() {
        return buttonsController.isReady();
    }

    @Override
    public final void setInteractive(boolean interactive) {
        buttonsController.setInteractive(interactive);
    }

    @Override
    public final boolean isLocked() {
        return buttonsController.isLocked();
    }

    @Override
    public final boolean isExpanded() {
        return buttonsController.isExpanded();
    }

    public LiveBroadcasterController(ViewGroup container, BaseFragment fragment, UserSession session, User user, boolean hasReplies,
                                     BroadcastStateListener stateListener, AnalyticsSession analyticsSession, HostListener commentListener,
                                     FeatureFlags config) {

        this.session = session;
        this.stateListener = stateListener;

        CommentDataSource dataSource = new CommentDataSource(fragment.getActivity(), session);
        // The comment controller gets this instance as its LiveHost and the caller's HostListener
        // for tap and viewer callbacks.
        this.commentController = new LiveCommentController(user, container, fragment, session, dataSource,
                analyticsSession, commentListener, this, config);

        // Only the third flag comes from the caller (hasReplies); the other six are fixed for the
        // broadcaster screen.
        ButtonOptions buttonOptions = new ButtonOptions(false, true, hasReplies, true, false, false, false);
        this.buttonsController = ButtonsController.create(container, fragment, session, user, this.commentController,
                analyticsSession, config, buttonOptions, R.layout.iglive_broadcaster_buttons_container);

        // Created after the comment controller because it needs it.
        this.requestSender = new JoinRequestSender(this.commentController, this.session);

        // Attaching listeners comes last, once buttonsController has been assigned.
        this.buttonsController.actions.listener = statsListener;
        this.buttonsController.commentBinding.listener = this.commentListener;
        this.buttonsController.clickListener = buttonListener;
    }
}
