/*
 * Turns broadcast state changes into screen updates and routes the host's ways out. The
 * constructor makes this controller the callback target of the comments toggle, the session, the
 * host panel and the end screen, and binds the cancel and end buttons. On STOPPED_SUMMARY,
 * onStateChanged stops the host panel and chat and builds the end screen, which requests the final
 * viewer list. From there, shareOrDiscard sends the replay choice and closes, while
 * handleBackPress and finish choose between hiding viewers, asking to end and closing.
 */
package app.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import info.greensoft.igplus.R;

import java.util.HashMap;

// The host's live screen: shows each state of the broadcast (starting, live, ended), routes the host panel's buttons and
// the end button, and shows the end screen with the viewers once the broadcast has ended.
public final class BroadcastController {
    public final UserSession userSession;
    public final LiveCaptureHost sessionHolder;
    public final CommentToggleHost session;
    public final CommentToggleHost commentHost;
    public final CommentToggleHost broadcast;
    public final LiveCaptureFragment fragment;
    public final BroadcastDataSource dataSource;
    public final CaptureEventSink eventRouter;
    public final CommentsToggleController commentsToggle;
    public final LiveMenuHost toggleController;
    public final CommentsMessenger messageHolder;
    public final LiveHostPanel host;
    public final LiveHostPanel hostPanel;
    public final LiveCaptureController capture;
    public final LiveEndScreenViews endScreen;
    public final LiveViewersPresenter viewers;
    public final LiveTooltipController tooltip;
    public final BroadcastController navigator = this;
    public final BroadcastController broadcastHandle = this;
    public final BroadcastBannerPresenter bannerPresenter;
    public final LiveStreamHandle.Wrapper streamWrapper = new LiveStreamHandle.Wrapper();
    public final LiveBroadcastLogger sessionInfo;
    public final Resources resources;

    public BroadcastController(UserSession userSession, LiveCaptureHost sessionHolder, CommentToggleHost session, LiveCaptureFragment fragment,
            BroadcastDataSource dataSource, CaptureEventSink eventRouter, CommentsToggleController commentsToggle, LiveHostPanel hostPanel,
            LiveCaptureController capture, LiveEndScreenViews endScreen, LiveViewersPresenter viewers, LiveTooltipController tooltip) {
        this.userSession = userSession;
        this.sessionHolder = sessionHolder;
        this.session = session;
        this.commentHost = session;
        this.broadcast = session;
        this.fragment = fragment;
        this.dataSource = dataSource;
        this.eventRouter = eventRouter;
        this.commentsToggle = commentsToggle;
        // Taken from the comments toggle's messenger at construction, so that messenger must
        // already be set; a later change to it is not picked up here.
        this.toggleController = commentsToggle.messenger;
        this.messageHolder = new CommentsMessenger(fragment.getContext());
        this.host = hostPanel;
        this.hostPanel = hostPanel;
        this.capture = capture;
        this.endScreen = endScreen;
        this.viewers = viewers;
        this.tooltip = tooltip;
        // Copied from the session once; if session.analytics is later reassigned, this field still
        // holds the old logger.
        this.sessionInfo = session.analytics;
        this.resources = fragment.getResources();
        this.bannerPresenter = new BroadcastBannerPresenter(sessionHolder);
        // These back-references are set after every field is assigned, so the objects that receive
        // them see a fully built controller.
        commentsToggle.session = this;
        session.broadcastController = this;
        hostPanel.broadcastController = this;
        hostPanel.cobroadcastController = this;
        endScreen.presenter = this;
        // Cancel goes through finish: while live it only opens the end dialog, otherwise it closes
        // the screen as cancelled.
        sessionHolder.views.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(BroadcastController.this);
            }
        });
        // Opens the end dialog whatever the state; onStateChanged makes the button visible only
        // while the state is live.
        sessionHolder.views.endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BroadcastController.this.endScreen.showEndDialog(BroadcastController.this.session);
            }
        });
    }

    // Shows a state of the broadcast on the screen.
    public final void onStateChanged(HostBroadcastState state) {
        LiveCaptureViewHolder views = this.sessionHolder.views;
        boolean preparing = state == HostBroadcastState.PREPARING || state == HostBroadcastState.STARTING;
        views.capturePrepareView.setVisibility(preparing ? View.VISIBLE : View.GONE);
        views.connectingTextView.setText(R.string.live_broadcast_starting);
        views.captureOnView.setVisibility(state.isLive() ? View.VISIBLE : View.GONE);
        views.labelRow.setVisibility(state.isLive() ? View.VISIBLE : View.GONE);
        views.endButton.setVisibility(state.isLive() ? View.VISIBLE : View.GONE);
        if (state.isLive()) {
            views.labelView.setText(R.string.live_label);
            this.hostPanel.chatManager.start(this.session.broadcastId, this.session.broadcastId);
        } else if (state == HostBroadcastState.STOPPED_SUMMARY) {
            this.hostPanel.stop();
            // Detach is skipped when chat never started, for example when the broadcast stopped
            // before it went live.
            if (this.hostPanel.chatManager.started) {
                this.hostPanel.chatManager.detach();
            }
            showEndScreen();
        }
    }

    // The end screen: the broadcast's viewers (live/<id>/get_final_viewer_list/), and share or discard of its replay.
    private void showEndScreen() {
        LiveEndScreenViews views = this.endScreen;
        // A ViewStub can be inflated only once, so a second STOPPED_SUMMARY returns here and sends
        // no second viewer request.
        if (views.endScreenView != null) {
            return;
        }
        views.endScreenView = views.endStub.inflate();
        views.viewCountText = (TextView) views.endScreenView.findViewById(R.id.iglive_end_view_count);
        views.infoLayout = (LinearLayout) views.endScreenView.findViewById(R.id.iglive_end_info);
        views.viewerList = (ListView) views.endScreenView.findViewById(R.id.iglive_end_viewers);
        views.emptyView = views.endScreenView.findViewById(R.id.iglive_end_viewers_empty);
        views.actionText = (TextView) views.endScreenView.findViewById(R.id.iglive_end_action);
        views.gridAdapter = new AvatarRowAdapter(this.fragment.getContext(), 4);
        views.viewerList.setAdapter(views.gridAdapter);
        LiveEndScreenViews.showReplayOption(views, false);
        views.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch is read when the action is tapped: checked shares the replay,
                // unchecked discards it.
                shareOrDiscard(BroadcastController.this.endScreen.replaySwitch.isChecked());
            }
        });
        // Without a broadcast id, no viewer request is made and the end screen stays without
        // viewer data.
        if (this.session.broadcastId != null) {
            ApiRequest request = new ApiRequestBuilder(this.userSession).path("live/%s/get_final_viewer_list/", this.session.broadcastId)
                    .setResponseParser(ProductListResponse.class).disableCache().build();
            // The answer goes to a callback that holds the end screen's views, and caching is off,
            // so the list is requested fresh.
            request.callback = new ViewerCountCallback(views);
            this.fragment.schedule(request);
        }
    }

    // Shares the ended broadcast as a replay (live/<id>/add_to_post_live/) or discards it (live/<id>/delete_post_live/), then closes.
    public final void shareOrDiscard(boolean share) {
        // A missing broadcast id skips the request, but the screen still closes below.
        if (this.session.broadcastId != null) {
            ApiRequest request = new ApiRequestBuilder(this.userSession).configurePost()
                    .path(share ? "live/%s/add_to_post_live/" : "live/%s/delete_post_live/", this.session.broadcastId)
                    .setResponseParser(ApiResponse.class).disableCache().build();
            this.fragment.schedule(request);
        }
        // Closing does not wait for the scheduled request; the fragment closes as not cancelled,
        // with the session's result bundle.
        this.fragment.closeFragment(false, this.session.resultBundle());
    }

    /**
     * Returns true when the back press was consumed. Order matters: an open viewer list is hidden
     * first, even during a live broadcast, before the end dialog or closing is considered.
     */
    public final boolean handleBackPress() {
        if (LiveViewersPresenter.isVisible(this.viewers)) {
            this.viewers.hide();
            return true;
        }
        if (this.session.state.isLive()) {
            this.endScreen.showEndDialog(this.session);
            return true;
        }
        if (this.session.state == HostBroadcastState.STOPPED_SUMMARY) {
            this.fragment.closeFragment(false, this.session.resultBundle());
            return true;
        }
        // Any other state, such as PREPARING, leaves the back press to the caller.
        return false;
    }

    public final void onCommentClicked(LiveCommentEvent comment) {
        // Only view-join-request comments react, opening the viewer list for the current
        // broadcast; every other comment type is ignored.
        if (comment.getType() == CommentType.ViewJoinRequest) {
            openViewerList(BroadcastRole.BROADCASTER, this.session.broadcastId);
        }
    }

    public final void openViewerList(BroadcastRole role, String broadcastId) {
        LiveViewersPresenter.loadViewers(this.viewers, broadcastId);
    }

    public final boolean isJoinRequestsEnabled() {
        return this.hostPanel.isJoinRequestsActive();
    }

    public final void presentSummary(HashMap requests) {
        // Ends the broadcast with the USER_INITIATED reason.
        this.session.endBroadcast(BroadcastEvent.USER_INITIATED, null, true);
    }

    // An error before the broadcast went live: the screen closes with the message for the camera to show.
    public final void onError(boolean cancelled, Bundle bundle) {
        // The message comes from the IgLive.error_message key of the same bundle that is then
        // passed to closeFragment.
        ToastHelper.show(this.fragment.getContext(), bundle.getString("IgLive.error_message"));
        this.fragment.closeFragment(cancelled, bundle);
    }

    public final void logEvent(String mediaId, String broadcastId, String entryPoint, String source, String action, String userId) {
        // The event name is the action with an ig_live_ prefix, so action share gives
        // ig_live_share; userId is logged under a_pk.
        AnalyticsEventBuilder.create("ig_live_" + action, this.fragment).putString("m_pk", mediaId).putString("broadcast_id", broadcastId)
                .putString("entry_point", entryPoint).putString("source", source).putString("a_pk", userId).log();
    }

    // Closes the live screen: a broadcast on air is ended first.
    public static void finish(BroadcastController controller) {
        // A live broadcast only gets the end dialog; any other state closes the screen as
        // cancelled, with no result bundle.
        if (controller.session.state.isLive()) {
            controller.endScreen.showEndDialog(controller.session);
        } else {
            controller.fragment.closeFragment(true, null);
        }
    }
}
