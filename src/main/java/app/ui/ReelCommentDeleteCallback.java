/*
 * Handles the result of a comment delete request: failure shows a short failed-delete toast, and
 * success removes the comment from the presenter, both inside performance trace markers.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ReelCommentDeleteCallback extends RequestCallback {
    public final ReelCommentController commentsPresenter;
    public final CommentModel comment;

    public ReelCommentDeleteCallback(ReelCommentController reelCommentController, CommentModel commentModel) {
        this.commentsPresenter = reelCommentController;
        this.comment = commentModel;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int trace = PerfTracer.start(this, -941287005);
        // The cast requires the presenter to be a LiveCommentsView, whose listener supplies the
        // toast's context.
        Toast.makeText(((LiveCommentsView) this.commentsPresenter).listener.getContext(), R.string.failed_delete_comment, Toast.LENGTH_SHORT).show();
        PerfTracer.end(this, 1523472055, trace);
    }

    @Override
    public final void onSuccess(Object result) {
        int trace = PerfTracer.start(this, -1246552323);
        ApiResponse apiResponse = (ApiResponse) result;
        int innerTrace = PerfTracer.start(this, 1206005719);
        // The comment is removed locally only after the request succeeds.
        this.commentsPresenter.deleteComment(this.comment);
        PerfTracer.end(this, -153409613, innerTrace);
        PerfTracer.end(this, -1758882601, trace);
    }
}
