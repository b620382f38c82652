/*
 * Handles the reply to reporting a school user for a ReportHost. A failure that carries a message
 * shows it in a dialog with an OK button, and other failures pass silently. A success posts
 * ReportSuccessCallback on the host's handler after a delay.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class SchoolReportCallback extends RequestCallback {
    public final ReportHost parentFragment;
    public final User user;

    public SchoolReportCallback(ReportHost fragment, User u) {
        this.parentFragment = fragment;
        this.user = u;
    }

    @Override
    public final void onFail(ApiError result) {
        int traceOnFail = PerfTracer.startMarker(this, 1296475329);
        ApiError apiError = result;
        // When the error has no message, no dialog appears and nothing else happens.
        if (apiError.hasMessage()) {
            new DialogBuilder3(this.parentFragment.context).setBodyText(((ApiResponse) apiError.response).getMessage()).setPrimaryButton(R.string.ok, new ErrorOkListener(this)).setCanceledOnTouchOutside(true).create().show();
        }
        PerfTracer.stopMarker(this, 4175980, traceOnFail);
    }

    @Override
    public final void onSuccess(Object result) {
        int traceOnSuccess = PerfTracer.startMarker(this, -852886046);
        ApiResponse response = (ApiResponse) result;
        int tracePost = PerfTracer.startMarker(this, -1234662976);
        // The response body is not read; success only schedules the follow-up on the host's
        // handler.
        HandlerUtil.postDelayed(this.parentFragment.handler, new ReportSuccessCallback(this), 1258499313);
        PerfTracer.stopMarker(this, 1042777943, tracePost);
        PerfTracer.stopMarker(this, 1155617828, traceOnSuccess);
    }
}
