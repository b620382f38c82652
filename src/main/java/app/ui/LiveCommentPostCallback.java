/*
 * Finishes posting a live comment. On success it copies the server's id and creation time into the
 * local comment model and marks the comment posted. On failure it shows a toast and deletes the
 * local comment. The host is held weakly, so a collected host or a destroyed comments view just
 * skips the UI work, and each callback is wrapped in perf trace begin and end calls.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

import java.lang.ref.WeakReference;

/**
 * RequestCallback for posting a comment in a live broadcast.
 */
public final class LiveCommentPostCallback extends RequestCallback<CommentPostResponse> {
    public final CommentModel comment;
    /**
     * Weak, so a pending request does not keep the host alive.
     */
    public final WeakReference<LiveCommentHost> viewRef;

    public LiveCommentPostCallback(CommentModel comment, LiveCommentHost view) {
        this.comment = comment;
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void onFail(ApiError e) {
        int traceId = PerfTracer.begin(this, 1869229479);
        final LiveCommentHost presenter = viewRef.get();
        if (presenter != null) {
            if (presenter.controller.commentsController != null) {
                LiveCommentsController commentsController = presenter.controller.commentsController;
                LiveCommentsView commentsView = commentsController.commentsPresenter;
                // A destroyed view (root view and adapter cleared) is left alone.
                if (commentsView != null && commentsView.rootView != null) {
                    Toast.makeText(commentsView.rootView.getContext(), R.string.live_comment_failed_to_post, Toast.LENGTH_SHORT).show();
                    // deleteComment also stores the id as deleted in the live settings, so this
                    // comment can never be pinned afterwards.
                    commentsView.deleteComment(comment);
                }
            }
        }
        PerfTracer.end(this, 1445652414, traceId);
    }

    @Override
    public void onSuccess(CommentPostResponse response) {
        int traceId = PerfTracer.begin(this, 961194247);
        int innerTraceId = PerfTracer.begin(this, -1827103237);
        // Update with response data
        Comment responseComment = response.comment;
        // The id and time are copied even when the host or view is gone, so the model always holds
        // the server's values.
        comment.createdAt = responseComment.getCreatedAt();
        comment.id = responseComment.getId();

        final LiveCommentHost presenter = viewRef.get();
        if (presenter != null) {
            if (presenter.controller.commentsController != null) {
                LiveCommentsView commentsView = presenter.controller.commentsController.commentsPresenter;
                if (commentsView != null && commentsView.rootView != null) {
                    // The status is set only while the view is alive, and rebuildItems then
                    // redraws the list with the posted comment.
                    comment.status = CommentStatus.Success;
                    commentsView.commentAdapter.rebuildItems();
                }
            }
        }
        PerfTracer.end(this, 690988678, innerTraceId);
        PerfTracer.end(this, 1498100803, traceId);
    }
}
