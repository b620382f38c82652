/*
 * When the dialog calls back, reports the comment and then updates the thread locally; which
 * button was pressed is not checked.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

// Reports a comment as abuse: the report is logged and sent, and the comment leaves the thread.
public final class ReportAbuseClickListener implements DialogInterface.OnClickListener {
    private final CommentThreadFragment fragment;
    private final Comment comment;

    public ReportAbuseClickListener(CommentThreadFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The report is logged with the comment id and the current user's id before the request is
        // built.
        ReportLogger.logAction(this.fragment, this.comment.getCommentId(), this.fragment.userSession.userId, ReportAction.IG_REPORT_ACTION_REPORT_COMMENT_ABUSE);
        ApiRequestBuilder builder = new ApiRequestBuilder(this.fragment.userSession);
        builder.method = HttpMethod.POST;
        // The path takes the comment's media id first and its comment id second, with the reason
        // parameter set to abuse.
        RequestExecutor.execute(builder.setPath("media/%s/comment/%s/flag/", this.comment.mediaId, this.comment.getCommentId())
                .addParam("reason", "abuse").build());
        // The adapter's selection is cleared before the comment is removed from the thread.
        this.fragment.commentAdapter.clearSelection();
        CommentThreadFragment.removeComment(this.fragment, this.comment);
        Toast.makeText(this.fragment.getContext(), R.string.report_comment_thanks, Toast.LENGTH_SHORT).show();
    }
}
