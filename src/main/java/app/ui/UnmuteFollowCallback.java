/*
 * Tells the user how an unmute request went: a confirmation toast on success and a network-error
 * toast on failure. Both skip the toast when the host fragment is no longer added. They end the
 * trace before that early return, so every begin still gets its end.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class UnmuteFollowCallback extends RequestCallback {
    public final ProfileCallbacks host;

    public UnmuteFollowCallback(ProfileCallbacks host2) {
        this.host = host2;
    }

    public final void showUnmutedToast(UnmuteResponse unmuteResponse) {
        int beginEvent = PerfTracer.beginEvent(this, 538077609);
        // The guard sits in this method rather than in onSuccess, so every caller of
        // showUnmutedToast gets the same check.
        if (!this.host.fragment.isAdded()) {
            PerfTracer.endEvent(this, 1320444284, beginEvent);
            return;
        }
        Toaster.makeText(ProfileCallbacks.getContext(this.host), ProfileCallbacks.getContext(this.host).getString(R.string.mute_follow_confirm_toast_unmute), Toast.LENGTH_SHORT).show();
        PerfTracer.endEvent(this, -1834668256, beginEvent);
    }

    @Override
    public final void onFail(ApiError apiError) {
        int beginEvent = PerfTracer.beginEvent(this, 1689283691);
        if (!this.host.fragment.isAdded()) {
            PerfTracer.endEvent(this, 323074498, beginEvent);
            return;
        }
        Toaster.makeText(ProfileCallbacks.getContext(this.host), ProfileCallbacks.getContext(this.host).getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        PerfTracer.endEvent(this, 214607488, beginEvent);
    }

    @Override
    public final void onSuccess(Object response) {
        int beginEvent = PerfTracer.beginEvent(this, 1336979380);
        showUnmutedToast((UnmuteResponse) response);
        PerfTracer.endEvent(this, -790677611, beginEvent);
    }
}
