/*
 * Reports a failed request by showing a generic error toast on the host's activity; no other
 * request event is handled here.
 */
package app.ui;

import info.greensoft.igplus.R;

public class ErrorCallback extends RequestCallback
{

    public final DeleteCallbackHost listener;

    public ErrorCallback(DeleteCallbackHost deletecallbackhost)
    {
        listener = deletecallbackhost;
    }

    @Override
    public final void onFail(ApiError apierror)
    {
        int i = PerfTracer.startTrace(this, 156699825);
        ToastHelper.show(listener.getActivity(), R.string.error_msg);
        PerfTracer.endTrace(this, 1642750645, i);
    }
}
