/*
 * Reacts only to failure of a removal request by showing a toast with the removal-failed message.
 * The toast is offset vertically by the reported_toast_offset dimension and not horizontally.
 * Success and the other events keep RequestCallback's handling.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class RemovalFailedCallback extends RequestCallback {
    public final ProfileCallbacks host;

    public RemovalFailedCallback(ProfileCallbacks host2) {
        this.host = host2;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int beginEvent = PerfTracer.beginEvent(this, 1114966950);
        ToastHelper.showWithOffset(ProfileCallbacks.getContext(this.host), ProfileCallbacks.getContext(this.host).getResources().getString(R.string.removal_failed_message), 0, ProfileCallbacks.getContext(this.host).getResources().getDimensionPixelOffset(R.dimen.reported_toast_offset));
        PerfTracer.endEvent(this, -876328364, beginEvent);
    }
}
