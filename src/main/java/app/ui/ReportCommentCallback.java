/*
 * Handles the reply to reporting a live comment. Success deletes the comment from the view and
 * shows a thank-you toast, failure shows a generic error popup, and finish posts a runnable to the
 * comment list's handler. Each callback is wrapped in perf trace begin and end calls.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class ReportCommentCallback extends RequestCallback {

    public final LiveCommentsView view;
    public CommentModel comment;

    public ReportCommentCallback(LiveCommentsView view, CommentModel comment) {
        this.view = view;
        this.comment = comment;
    }

    @Override
    public  void onFail(ApiError error) {
        int traceId = PerfTracer.begin(this, -1941248443);
        PopupManager.showError(view.listener.getContext());
        PerfTracer.end(this, 298989638, traceId);
    }

    @Override
    public  void onFinish() {
        int traceId = PerfTracer.begin(this, 924716942);
        // Runs through the list's own handler, so commentList must still be set; destroy clears
        // it.
        HandlerUtil.post(view.commentList.getHandler(), new ReportFinishedRunnable(this), 659973676);
        PerfTracer.end(this, -1935753458, traceId);
    }

    @Override
    public  void onSuccess(Object response) {
        int traceId = PerfTracer.begin(this, -196187566);
        int innerTraceId = PerfTracer.begin(this, -1673233149);
        // Deleting also marks the id in the live settings, so the reported comment can never be
        // pinned.
        view.deleteComment(comment);
        Toast.makeText(view.listener.getContext(), R.string.report_thanks_toast_msg, Toast.LENGTH_SHORT).show();
        PerfTracer.end(this, -1155405111, innerTraceId);
        PerfTracer.end(this, 55545445, traceId);
    }
}
