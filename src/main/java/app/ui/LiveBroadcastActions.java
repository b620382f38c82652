/*
 * Routes the live host panel's button and menu actions to the panel's cobroadcast controller and
 * the objects it reaches. Those are the stream handle's bus, the comment host's event dispatcher,
 * its analytics and the comments toggle. Every handler except onCommentPosted does nothing when
 * the panel has no cobroadcast controller. Posting a comment goes straight to the panel's buttons
 * controller.
 */
package app.ui;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class LiveBroadcastActions extends LiveActionsBase {
    public final LiveHostPanel host;

    public LiveBroadcastActions(LiveHostPanel liveHostPanel) {
        this.host = liveHostPanel;
    }

    @Override
    public final void onEndBroadcast() {
        // Ending also needs a stream handle; without one no stop event is posted.
        if (this.host.cobroadcastController != null) {
            LiveStreamHandle liveStreamHandle = this.host.cobroadcastController.streamWrapper.stream;
            if (liveStreamHandle != null) {
                liveStreamHandle.bus.post(new StopBroadcastEvent());
            }
        }
    }

    @Override
    public final void onShareRequested() {
        if (this.host.cobroadcastController != null) {
            CommentToggleHost commentToggleHost = this.host.cobroadcastController.commentHost;
            EventDispatcher eventDispatcher = commentToggleHost.dispatcher;
            EventBus eventBus = eventDispatcher.bus;
            // The share event carries the comment host itself to the dispatcher's bus.
            eventBus.post(new BroadcastShareEvent(commentToggleHost));
        }
    }

    @Override
    public final void onCameraButtonTapped() {
        if (this.host.cobroadcastController != null) {
            CommentToggleHost commentToggleHost = this.host.cobroadcastController.commentHost;
            // Guards captureState before the face-effect flag is written on it.
            Checks.checkNotNull(commentToggleHost.analytics.captureState);
            commentToggleHost.analytics.captureState.faceEffectButtonShown = true;
            LiveBroadcastLogger broadcastLogger = commentToggleHost.analytics;
            // The impression event records the camera facing value from the session info.
            LiveBroadcastLogger.newEvent(broadcastLogger, LiveBroadcastEvent.FACE_EFFECT_BUTTON_IMPRESSION).putString("camera", broadcastLogger.sessionInfo.cameraFacing).send();
        }
    }

    @Override
    public final void onCloseRequested() {
        if (this.host.cobroadcastController != null) {
            BroadcastController.finish(this.host.cobroadcastController);
        }
    }

    @Override
    public final void onOptionsTapped() {
        if (this.host.cobroadcastController != null) {
            CommentsToggleController commentsToggleController = this.host.cobroadcastController.commentsToggle;
            // The messenger is pointed at this toggle controller before the menu is built and
            // shown.
            commentsToggleController.messenger.controller = commentsToggleController;
            CommentsMessenger commentsMessenger = commentsToggleController.messenger;
            List<CharSequence> list = new ArrayList<>();
            // Each label offers the opposite of the current setting: disabled comments offer
            // enabling, enabled join requests offer disabling. The comments entry always comes
            // first, and the same array goes to CommentsMenuClickListener.
            list.add(commentsToggleController.messenger.getString(commentsToggleController.session.broadcast.settings.commentsDisabled ? R.string.enable_comments : R.string.disable_comments));
            list.add(commentsToggleController.messenger.getString(commentsToggleController.session.isJoinRequestsEnabled() ? R.string.disable_requests_to_join : R.string.enable_requests_to_join));
            CharSequence[] sequences = list.toArray(new CharSequence[list.size()]);
            new DialogBuilder(commentsMessenger.context).setItems(sequences, new CommentsMenuClickListener(commentsMessenger, sequences)).setCancelable(true).setCanceledOnTouchOutside(true).create().show();
        }
    }

    @Override
    public final void onCommentPosted(String comment) {
        // Has no cobroadcast controller check, so the panel's buttonsController must be set.
        this.host.buttonsController.postComment(comment);
    }

    @Override
    public final void onPresentSummary() {
        if (this.host.cobroadcastController != null) {
            this.host.cobroadcastController.presentSummary(this.host.pendingRequests);
        }
    }

    @Override
    public final void onPaperPlaneTapped() {
        if (this.host.cobroadcastController != null) {
            BroadcastController broadcastController = this.host.cobroadcastController;
            // Logs a b2v paperplane event with the host's media id, broadcast id and user id and
            // the session's entry point.
            broadcastController.logEvent(broadcastController.commentHost.mediaId, broadcastController.commentHost.broadcastId, broadcastController.sessionInfo.entryPoint, "b2v", "paperplane", broadcastController.commentHost.userId);
        }
    }
}
