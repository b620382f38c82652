/*
 * Handles a failed live broadcast for a BroadcastCallbacks object that has a comment host. The
 * error is logged, then reported as a broadcast event. If the broadcast is neither live nor at its
 * stopped summary, the error is then passed to the controller's broadcast handle as a user-facing
 * message. The failure type chooses both the reported event and the message text. Nothing happens
 * when the callbacks have no comment host.
 */
package app.ui;

import android.os.Bundle;

import com.facebook.video.common.livestreaming.LiveStreamingError;
import com.dalnera.video.live.streaming.common.BroadcastFailureType;

import info.greensoft.igplus.R;

public final class BroadcastFailureRunnable implements Runnable {
    public final BroadcastCallbacks broadcast;
    public final LiveStreamingError error;
    public final BroadcastFailureType failureType;

    public BroadcastFailureRunnable(BroadcastCallbacks broadcastCallbacks, BroadcastFailureType broadcastFailureType, LiveStreamingError liveStreamingError) {
        this.broadcast = broadcastCallbacks;
        this.failureType = broadcastFailureType;
        this.error = liveStreamingError;
    }

    @Override
    public final void run() {
        if (this.broadcast.commentHost != null) {
            CommentToggleHost commentToggleHost = this.broadcast.commentHost;
            BroadcastFailureType broadcastFailureType = this.failureType;
            LiveStreamingError liveStreamingError = this.error;
            if (CommentToggleHost.isLogEnabled(commentToggleHost)) {
                commentToggleHost.broadcastLogger.logError(liveStreamingError.descripton);
            }
            try {
                // SpeedTestFailure is reported as its own event, and every other failure type as
                // the general failure event, together with the error reason and whether the host
                // is currently live.
                commentToggleHost.reportBroadcast(broadcastFailureType == BroadcastFailureType.SpeedTestFailure ? BroadcastEvent.BROADCAST_SPEED_TEST_FAILURE : BroadcastEvent.BROADCAST_FAILURE, liveStreamingError.reason, commentToggleHost.state.isLive());
            } catch (RuntimeException e) {
                // A failure while reporting is recorded with the error text and swallowed, so the
                // message handling below still runs.
                ErrorLogger.logException("IgLive.EndBroadcastProblem", liveStreamingError.toString(), e);
            }
            // Computed once, before the message is picked; a broadcast that is live or already at
            // its stopped summary gets no error callback.
            boolean ended = commentToggleHost.state.isLive() || commentToggleHost.state == HostBroadcastState.STOPPED_SUMMARY;
            if (commentToggleHost.broadcastController != null) {
                String message = liveStreamingError.reason;
                // InitFailureWithUserMessage keeps the error's own reason as the message;
                // SpeedTestFailure, InitFailureFeatureBlock and all other types replace it with a
                // fixed string resource.
                switch (broadcastFailureType) {
                    case InitFailureWithUserMessage:
                        break;
                    case SpeedTestFailure:
                        message = commentToggleHost.broadcastController.resources.getString(R.string.live_connection_failed);
                        break;
                    case InitFailureFeatureBlock:
                        message = commentToggleHost.broadcastController.resources.getString(R.string.live_feature_blocked);
                        break;
                    default:
                        message = commentToggleHost.broadcastController.resources.getString(R.string.live_broadcast_start_error);
                        break;
                }
                if (!ended) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IgLive.error_message", message);
                    // The handle reads the message from the bundle under the IgLive.error_message
                    // key.
                    commentToggleHost.broadcastController.broadcastHandle.onError(true, bundle);
                }
            }
        }
    }
}
