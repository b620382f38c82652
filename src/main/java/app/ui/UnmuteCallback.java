/*
 * Reports the result of an unmute request with a short toast, a confirmation on success or a
 * failure message on error. Each toast appears only while the owner's eventLogger reports
 * isAdded(). Every path is wrapped in matching begin and end trace calls.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class UnmuteCallback extends RequestCallback {
    public final StoryMenuBuilder owner;

    public UnmuteCallback(StoryMenuBuilder this$0) {
        this.owner = this$0;
    }

    public final void showUnmuteToast(UnmuteResponse unmuteResult) {
        int token = PerfTracer.begin(this, 1004942002);
        // When isAdded() is false no toast is shown, so a finished request cannot post a toast for
        // a screen that has gone; only the trace is closed.
        if (this.owner.eventLogger.isAdded()) {
            Toaster.makeText(this.owner.activity, this.owner.activity.getString(R.string.mute_follow_confirm_toast_unmute), Toast.LENGTH_SHORT).show();
            PerfTracer.end(this, -749453508, token);
            return;
        }
        PerfTracer.end(this, 542776382, token);
    }

    @Override
    public void onFail(ApiError musicSelectionEvent) {
        int token = PerfTracer.begin(this, 1252263455);
        if (this.owner.eventLogger.isAdded()) {
            Toaster.makeText(this.owner.activity, this.owner.activity.getString(R.string.unmute_story_failure), Toast.LENGTH_SHORT).show();
            PerfTracer.end(this, 1685143612, token);
            return;
        }
        PerfTracer.end(this, -928090381, token);
    }

    @Override
    public void onSuccess(Object response) {
        int token = PerfTracer.begin(this, -1844507436);
        // The cast throws ClassCastException if the request delivers any other response type.
        showUnmuteToast((UnmuteResponse) response);
        PerfTracer.end(this, -2073014959, token);
    }
}
