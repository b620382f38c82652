/*
 * Handles responses of the comment poll run by JoinPoller. onStart and onFinish keep the owner's
 * in-flight flag and last request time current. While the owner is still polling, onSuccess
 * reports whether the broadcast ended. If it has not ended, onSuccess advances the comment
 * timestamp cursor, forwards comments, system comments and a pinned comment to the comment
 * controller, and adds system comments that only viewers see.
 */
package app.ui;

import android.os.SystemClock;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class ViewerListCallback extends RequestCallback {
    public final JoinPoller owner;

    public ViewerListCallback(JoinPoller owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinish() {
        int token = PerfTracer.enter(this, -1575288511);
        owner.requestInFlight = false;
        PerfTracer.exit(this, 693094940, token);
    }

    @Override
    public final void onStart() {
        int token = PerfTracer.enter(this, 902914830);
        owner.requestInFlight = true;
        // elapsedRealtime is monotonic, so the recorded start time is unaffected by wall-clock
        // changes.
        owner.lastRequestTime = SystemClock.elapsedRealtime();
        PerfTracer.exit(this, -1113255954, token);
    }

    @Override
    public final void onSuccess(Object response) {
        int outerToken = PerfTracer.enter(this, 1548958322);
        ViewerListResponse viewerListResponse = (ViewerListResponse) response;
        int innerToken = PerfTracer.enter(this, -78281277);
        if (owner.polling) {
            boolean ended = viewerListResponse.ended;
            // The ended flag is passed on even when it is true; the rest of the work runs only for
            // a broadcast still live.
            owner.commentController.host.setEnded(ended);
            if (!ended) {
                JoinPoller poller = owner;
                long previousTimestamp = poller.lastCommentTimestamp;
                // Missing lists are replaced with empty ones, so the timestamp scans and
                // addComments always get a list.
                if (viewerListResponse.systemComments == null) {
                    viewerListResponse.systemComments = new ArrayList<>();
                }
                long systemTimestamp = JoinPoller.latestTimestamp(viewerListResponse.systemComments);
                if (viewerListResponse.comments == null) {
                    viewerListResponse.comments = new ArrayList<>();
                }
                // The cursor only moves forward: a previous value of 100, newest system comment at
                // 120 and newest comment at 110 give 120.
                poller.lastCommentTimestamp = Math.max(previousTimestamp,
                        Math.max(systemTimestamp, JoinPoller.latestTimestamp(viewerListResponse.comments)));
                LiveCommentController liveCommentController = owner.commentController;
                if (viewerListResponse.comments == null) {
                    viewerListResponse.comments = new ArrayList<>();
                }
                List list = viewerListResponse.comments;
                if (viewerListResponse.systemComments == null) {
                    viewerListResponse.systemComments = new ArrayList<>();
                }
                List list2 = viewerListResponse.systemComments;
                PinnedCommentModel commentModel = viewerListResponse.pinnedComment;
                int intervalSeconds = viewerListResponse.intervalSeconds;
                boolean firstFetch = owner.firstFetch;
                // The response's pinned comment is applied only while none is configured.
                if (!liveCommentController.config.hasPinnedComment()) {
                    liveCommentController.setPinnedComment(commentModel);
                }
                // The interval is converted to milliseconds as a long before narrowing to int: 3
                // seconds gives 3000.
                LiveCommentController.addComments(liveCommentController, list, list2, (int) (intervalSeconds * 1000L), firstFetch);
                if (liveCommentController.config.getRole() == BroadcastRole.VIEWER) {
                    // The joined comment for the current user is enqueued only on the first
                    // successful fetch.
                    if (firstFetch) {
                        String joinedText = ((LiveCommentsView) liveCommentController).listener.getContext()
                                .getString(R.string.user_joined_system_comment, liveCommentController.session.getCurrentUser().getUsername());
                        liveCommentController.enqueueComment(new CommentItem(1, liveCommentController.session.getCurrentUser(), joinedText));
                    }
                    if (liveCommentController.active && !liveCommentController.paused) {
                        String requestText = ((LiveCommentsView) liveCommentController).listener.getContext()
                                .getString(R.string.live_with_request_to_join_system_comment, ((LiveCommentsView) liveCommentController).user.getUsername());
                        // paused is set before enqueuing, so later responses skip the
                        // request-to-join comment while it stays set.
                        liveCommentController.paused = true;
                        liveCommentController.enqueueComment(new RequestToJoinComment(liveCommentController.session.getCurrentUser(), requestText));
                    }
                }
                // Cleared only after a response that is not ended, so an ended or non-polling
                // response leaves the next fetch counted as the first.
                owner.firstFetch = false;
            }
        }
        // Tracer sections close in the reverse order of opening.
        PerfTracer.exit(this, 688543696, innerToken);
        PerfTracer.exit(this, 545006837, outerToken);
    }
}
