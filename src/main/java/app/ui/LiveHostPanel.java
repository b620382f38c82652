/*
 * Runs the broadcaster's side of a live session on top of one container view. It builds the
 * comment controller and the broadcaster buttons, then attaches four listener objects to those
 * buttons. Host callbacks such as comment taps, state changes and waves are passed on to the
 * buttons or to the current broadcastController, and are ignored while that controller is null.
 * The join-request badge and listener exist only when flag 1 is enabled, so the code that uses
 * them checks for null. The started flag gates showSsiButton and stop.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

import info.greensoft.igplus.R;

public final class LiveHostPanel implements LiveBroadcastView, HostListener, LiveHost {
    /**
     * Field initializers run before the constructor body, so these listeners already exist when
     * the constructor attaches them to buttonsController.
     */
    private final LiveActionsBase statusListener = new LiveBroadcastActions(this);
    private final LiveEventListener tapListener = new TapListenerImpl(this);
    private final InviteListener inviteListener = new CommentOptionsCallback(this);
    private final ButtonClickListener sessionListener = new SessionListenerImpl(this);
    public final BaseFragment fragment;
    public final UserSession account;
    public final FeatureFlags featureFlags;
    public final LiveBroadcastLogger eventLogger;
    /**
     * Stores the map passed to showSsiButton only on the call that first creates the SSI button.
     * Later calls leave it unchanged.
     */
    public HashMap pendingRequests;
    /**
     * CommentsToggleController passes this id to joinRequests.load after a successful comment
     * update.
     */
    public String liveId;
    public TextView newRequestsBadge;
    public final ViewGroup container;
    public final LiveCommentController chatManager;
    public final ButtonsController buttonsController;
    public BroadcastController broadcastController;
    public BroadcastController cobroadcastController;
    public CommentPinListener joinRequests;
    public InviteSheet mediaSource;
    public final ShowBadgeTaskTooltip cobroadcastTooltip;
    public final ShowBadgeTaskTooltip ssiTooltip;
    public final JoinRequestSender requestTracker;
    public boolean allowComments;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread. stop clears every task still
     * queued on it.
     */
    public final Handler handler;
    public int panelMode;
    /**
     * stop sets this to false, so a second stop call does nothing. showSsiButton returns early
     * while it is false.
     */
    public boolean started;

    public LiveHostPanel(ViewGroup group, BaseFragment hostFragment, UserSession session, User user, boolean inviteEnabled, AnalyticsSession analyticsSession, FeatureFlags flags, LiveBroadcastLogger logger) {
        this.fragment = hostFragment;
        this.account = session;
        this.container = group;
        featureFlags = flags;
        eventLogger = logger;
        CommentDataSource commentDataSource = new CommentDataSource(hostFragment.getActivity(), session);
        // The panel itself receives the comment data source's callbacks.
        commentDataSource.listener = this;
        chatManager = new LiveCommentController(user, group, hostFragment, session, commentDataSource, analyticsSession, this, this, flags);
        boolean hasFeature = flags.isEnabled(1);
        // hasFeature comes from the same flag check that later decides whether the join-request
        // badge and listener are built, so the button options and the join-request setup agree.
        this.buttonsController = ButtonsController.create(group, hostFragment, session, user, chatManager, analyticsSession, flags, new ButtonOptions(true, true, inviteEnabled, true, false, false, hasFeature), R.layout.iglive_broadcaster_buttons_container);
        chatManager.logger = logger;
        cobroadcastTooltip = new ShowBadgeTaskTooltip(hostFragment.getActivity(), R.string.live_cobroadcast_invite_tooltip);
        ssiTooltip = new ShowBadgeTaskTooltip(hostFragment.getActivity(), R.string.live_ssi_tooltip);
        requestTracker = new JoinRequestSender(chatManager, account);
        handler = new Handler(Looper.getMainLooper());
        buttonsController.actionsView.listener = statusListener;
        buttonsController.inviteListener = inviteListener;
        buttonsController.eventLogger.listener = tapListener;
        buttonsController.clickListener = sessionListener;
        // When the flag is off, newRequestsBadge and joinRequests stay null. isJoinRequestsActive,
        // stop and CommentsToggleController all handle that case.
        if (flags.isEnabled(1)) {
            newRequestsBadge = (TextView) buttonsController.getViewHolder().buttonsContainer.findViewById(R.id.new_requests_to_join_badge);
            joinRequests = new CommentPinListener(fragment.getContext(), account, fragment.getLoaderManager(), this);
        }
    }

    /**
     * Returns false when no join-request listener was built, whatever its active state would be.
     */
    public final boolean isJoinRequestsActive() {
        CommentPinListener pinListener = joinRequests;
        return pinListener != null && pinListener.active;
    }

    /**
     * The SSI button is created lazily on the first call after start, and only that first call
     * schedules the badge task. Later calls just make the existing button visible again.
     */
    public final void showSsiButton(HashMap map) {
        if (!started) {
            return;
        }
        LiveButtonsViewHolder buttons = buttonsController.getViewHolder();
        View view = buttons.ssiBroadcasterButton;
        if (view == null) {
            pendingRequests = map;
            buttons.showSsiBroadcasterButton();
            view = buttons.ssiBroadcasterButton;
            // Run the badge task on the main handler once the button has been added
            HandlerUtil.postDelayed(handler, new ShowBadgeTask(this, buttons), 2000, -797219816);
        }
        // Runs on every started call, so a button that was hidden becomes visible again.
        view.setVisibility(View.VISIBLE);
    }

    public final void stop() {
        if (started) {
            buttonsController.hide();
            started = false;
            // A null token makes Handler remove all pending callbacks and messages, including a
            // badge task that has not run yet.
            handler.removeCallbacksAndMessages(null);
            CommentPinListener pinListener = joinRequests;
            if (pinListener != null) {
                // Clears the join-request state in the same way as a successful end result does in
                // CommentsToggleController.
                pinListener.reset();
            }
            requestTracker.cancel();
        }
    }

    @Override
    public final void onAllowCommentsChanged(boolean allow) {
        buttonsController.setAllowComments(allow, true);
    }

    @Override
    public final void onUserJoinedCommentTap() {
        // The controller is read once into a local variable, so the null check and both uses refer
        // to the same instance.
        BroadcastController controller = broadcastController;
        if (controller != null) {
            controller.navigator.openViewerList(BroadcastRole.BROADCASTER, controller.broadcast.broadcastId);
            LiveBroadcastLogger.createEvent(controller.broadcast.loggingContext, LiveBroadcastEvent.BROADCAST_USER_JOINED_COMMENT_TAP).log();
        }
    }

    @Override
    public final void onStateChanged(int state) {
        buttonsController.updateState(state);
    }

    @Override
    public final void onUpdateRequested() {
        buttonsController.update();
    }

    @Override
    public final void onCommentClicked(LiveCommentEvent comment) {
        BroadcastController controller = broadcastController;
        if (controller != null) {
            controller.onCommentClicked(comment);
        }
    }

    @Override
    public final boolean isCommentingEnabled() {
        return buttonsController.isCommentingEnabled();
    }

    @Override
    public final boolean isInviteEnabled() {
        return buttonsController.isInviteEnabled();
    }

    @Override
    public final void onPlaybackChanged(boolean playing) {
    }

    @Override
    public final void onWaveSent(String recipientId) {
        BroadcastController controller = broadcastController;
        if (controller != null) {
            // The event is logged through the buttons of controller.hostPanel, together with that
            // controller's session id and source.
            ButtonsController buttons = controller.hostPanel.buttonsController;
            AnalyticsEventBuilder builder = buttons.eventLogger.createEvent("wave", buttons.session.getId(), buttons.source);
            builder.addString("recipient_id", recipientId);
            builder.log();
        }
    }

    @Override
    public final boolean isShareEnabled() {
        return buttonsController.isShareEnabled();
    }
}
