/*
 * Finishes starting a live broadcast once a BroadcastCallbacks object holds its result. The result
 * is stored on the comment host and optionally logged as a CREATE event. Unless the host is
 * stopped, the media and broadcast ids are then recorded, sent to the listener and used for the
 * host panel's one-time setup. That setup covers the stream, an optional typing-indicator
 * subscription, the first system comments and their delayed follow-ups, and join-request wiring.
 * The run ends by scheduling a BroadcastStartCallback keyed by the media id on the dispatcher's
 * request sink. The casts require the callbacks object to be an EventDispatcher.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.dalnera.realtimeclient.RealtimeClientManager;
import com.dalnera.realtimeclient.RealtimeSubscription;

import info.greensoft.igplus.R;

import java.util.Collections;

public final class BroadcastStartRunnable implements Runnable {
    public final BroadcastCallbacks broadcast;

    public BroadcastStartRunnable(BroadcastCallbacks broadcastCallbacks) {
        this.broadcast = broadcastCallbacks;
    }

    @Override
    public final void run() {
        if (this.broadcast.commentHost != null) {
            CommentToggleHost commentToggleHost = this.broadcast.commentHost;
            BroadcastResult broadcastResult = this.broadcast.result;
            String broadcastId = ((EventDispatcher) this.broadcast).broadcastId;
            // Stored before the stopped check, so even a stopped host keeps the latest result.
            commentToggleHost.broadcastResult = broadcastResult;
            if (CommentToggleHost.isLogEnabled(commentToggleHost)) {
                BroadcastLogger broadcastLogger = commentToggleHost.broadcastLogger;
                broadcastLogger.mediaId = broadcastResult.id;
                broadcastLogger.startTimeMs = -1L;
                AnalyticsEvent extras = AnalyticsEvent.create();
                extras.put("u", broadcastLogger.userId);
                extras.put("appID", broadcastLogger.appId);
                extras.put("v", broadcastLogger.version);
                BroadcastLogger.log(broadcastLogger, "CREATE", "INFO", extras);
            }
            // A stopped host skips id assignment, panel setup and the start callback.
            if (!commentToggleHost.state.isStopped()) {
                commentToggleHost.mediaId = broadcastResult.id;
                commentToggleHost.broadcastId = broadcastId;
                if (commentToggleHost.listener != null) {
                    commentToggleHost.listener.onBroadcastReady(commentToggleHost.mediaId);
                }
                if (commentToggleHost.broadcastController != null) {
                    String mediaId = commentToggleHost.mediaId;
                    String hostBroadcastId = commentToggleHost.broadcastId;
                    // Multiplied by 1000 and narrowed to int, e.g. an interval of 5 gives 5000 for
                    // setupStream.
                    int heartbeatMs = (int) (broadcastResult.heartbeatInterval * 1000L);
                    boolean flagSet = commentToggleHost.streamConfig.isFlagSet();
                    BroadcastController broadcastController = commentToggleHost.broadcastController;
                    LiveHostPanel liveHostPanel = broadcastController.host;
                    // The started flag makes this panel setup run at most once per panel, even if
                    // the start runnable runs again.
                    if (!liveHostPanel.started) {
                        liveHostPanel.started = true;
                        liveHostPanel.buttonsController.setupStream(mediaId, hostBroadcastId, heartbeatMs, false);
                        JoinRequestSender joinRequestSender = liveHostPanel.requestTracker;
                        joinRequestSender.broadcastId = mediaId;
                        // The subscription is made only when the experiment flag is on; the typing
                        // listener is created on first use and reused after that.
                        if (((Boolean) ConfigHelper.get(ExperimentFlags.TYPING_INDICATOR_ENABLED)).booleanValue()) {
                            joinRequestSender.subscriptions = Collections.singletonList(RealtimeSubscription.getLiveTypingIndicatorSubscription(joinRequestSender.broadcastId));
                            RealtimeClientManager.getInstance(joinRequestSender.context).graphqlSubscribeCommand(joinRequestSender.subscriptions);
                            if (joinRequestSender.typingListener == null) {
                                joinRequestSender.typingListener = new TypingIndicatorListener(joinRequestSender);
                            }
                            EventBus.instructionBus.subscribe(LiveTypingEvent.class, joinRequestSender.typingListener);
                        }
                        // liveId is filled only on the first start. So the notifying comment, the
                        // hang-on comment posted after 15000 ms and the anchor-view notification
                        // posted after 2000 ms are queued once. The notification is queued only if
                        // an anchor view exists.
                        if (liveHostPanel.liveId == null) {
                            liveHostPanel.liveId = mediaId;
                            Context context = liveHostPanel.fragment.getContext();
                            String notifyingComment = context.getString(R.string.notifying_followers_system_comment);
                            String hangOnComment = context.getString(R.string.hang_on_system_comment);
                            liveHostPanel.chatManager.enqueueComment(new SystemComment(notifyingComment, liveHostPanel.account.getId()));
                            HandlerUtil.postDelayed(liveHostPanel.handler, new HangOnCommentRunnable(liveHostPanel, hangOnComment), 15000L, -1833102319);
                            View view = liveHostPanel.buttonsController.getState().anchorView;
                            if (view != null) {
                                HandlerUtil.postDelayed(liveHostPanel.handler, new NotifyFollowersRunnable(liveHostPanel, view), 2000L, -614326917);
                            }
                        }
                        if (liveHostPanel.joinRequests != null) {
                            liveHostPanel.joinRequests.onBroadcastId(mediaId);
                        }
                        liveHostPanel.buttonsController.setFlag(flagSet);
                    }
                }
                BroadcastCallbacks broadcastCallbacks = commentToggleHost.dispatcher;
                // The start callback is scheduled whether or not a broadcast controller was
                // present.
                String key = BroadcastState.keyFor(commentToggleHost.mediaId);
                ((EventDispatcher) broadcastCallbacks).requestSink.schedule(new BroadcastStartCallback(broadcastCallbacks, key, null));
            }
        }
    }
}
