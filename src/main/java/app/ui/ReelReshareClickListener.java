/*
 * On click, builds a ReelShareSource for the media, wraps a ReelShareRequest in a RequestWrapper
 * and schedules it. A ReelReshareCallback holding this listener and a new loading dialog is
 * attached to the request. The click is bracketed by PerfTracer begin and end calls that share a
 * token.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import info.greensoft.igplus.R;

public final class ReelReshareClickListener implements View.OnClickListener {

    /** Host reference. */
    public final ReelShareViewHolder host;

    /** Media being reshared. */
    public final Media user;

    public ReelReshareClickListener(ReelShareViewHolder host, Media user) {
        this.host = host;
        this.user = user;
    }

    @Override
    public final void onClick(View v) {
        int token = PerfTracer.beginClick(this, 1867423017);
        // The dialog is only created here. The callback's onStart shows it and onFinish dismisses
        // it.
        LoadingDialog progressDialog = new LoadingDialog(host.getContext());
        progressDialog.setMessage(host.getContext().getString(R.string.loading));
        Context context = host.getContext();
        String source = ReelShareViewHolder.TAG;
        ReelShareSource refreshable = ReelShareSourceFactory.create(context, user, source);
        RequestWrapper requestWrapper = new RequestWrapper(new ReelShareRequest(refreshable, context, false));
        requestWrapper.callback = new ReelReshareCallback(this, progressDialog);
        RequestExecutor.schedule(requestWrapper);
        // The token returned by beginClick must be passed back here to close the same trace.
        PerfTracer.endClick(this, 16593482, token);
    }
}
