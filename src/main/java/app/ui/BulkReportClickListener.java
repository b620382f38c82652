/*
 * Opens the report dialog for one comment from multi-select mode. It logs an analytics tap event
 * and a report-action event, then shows a cancelable dialog whose two options hand the comment to
 * the spam and abuse report listeners.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

/**
 * Reports the selected comment
 */
public final class BulkReportClickListener implements View.OnClickListener {
    public final CommentThreadFragment fragment;
    /**
     * This count is only sent with the "comments_bulk_report_tapped" event; the dialog acts on the
     * single comment passed in.
     */
    public final int count;
    public final Comment comment;

    public BulkReportClickListener(CommentThreadFragment commentThreadFragment, int i, Comment comment) {
        this.fragment = commentThreadFragment;
        this.count = i;
        this.comment = comment;
    }

    @Override
    public final void onClick(View view) {
        int i = PerfTracer.onClickStart(this, 1565305890);
        ReplyLogger replyLogger = this.fragment.replyLogger;
        int tappedCount = this.count;
        AnalyticsEventBuilder.create("comments_bulk_report_tapped", replyLogger.media)
                .addInt("count", tappedCount)
                .addBoolean("is_media_organic", replyLogger.media.isOrganicEligible())
                .log();
        CommentThreadFragment commentThreadFragment = this.fragment;
        Comment targetComment = this.comment;
        // This report action is recorded before the dialog is built, so the open is logged even if
        // the user cancels.
        ReportLogger.logAction(commentThreadFragment, targetComment.getCommentId(), commentThreadFragment.userSession.userId, ReportAction.IG_REPORT_ACTION_OPEN_REPORT_COMMENT_DIALOG);
        DialogBuilder3 dialogBuilder = new DialogBuilder3(commentThreadFragment.getContext());
        dialogBuilder.title = commentThreadFragment.getString(R.string.flag_comment_title);
        // Both options dismiss the dialog on tap, and tapping outside or pressing back cancels it
        // without reporting.
        dialogBuilder
                .setAuxiliaryButton(commentThreadFragment.getString(R.string.flag_comment_option_spam),
                        new ReportSpamClickListener(commentThreadFragment, targetComment),
                        true,
                        ButtonStyle.DEFAULT)
                .setNegativeButton(commentThreadFragment.getString(R.string.flag_abusive_content),
                        new ReportAbuseClickListener(commentThreadFragment, targetComment),
                        true,
                        ButtonStyle.DEFAULT)
                .setHeaderSpaceVisible(true)
                .setBottomSpaceVisible(true)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .create()
                .show();
        PerfTracer.onClickEnd(this, -1120588646, i);
    }
}
