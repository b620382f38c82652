/*
 * Reports the life cycle of a media-info save request back to the edit fragment: the fragment is
 * marked busy on start and not busy on finish. A success posts a response handler to the
 * fragment's main handler, and a failure shows a short toast. Each callback is wrapped in its own
 * performance trace, opened and closed with a matching cookie.
 */
package app.ui;

import android.widget.Toast;

import com.dalnera.creation.fragment.EditMediaInfoFragment;

import info.greensoft.igplus.R;

/**
 * Request callback for saving media edits; setSaving toggles the fragment's busy state for the length of
 * the request.
 */
public final class MediaInfoSaveCallback extends RequestCallback {
    public final EditMediaInfoFragment fragment;

    public MediaInfoSaveCallback(EditMediaInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        int tracerCookie = PerfTracer.beginCallbackTrace(this, -1480582827);
        // Paired with the setSaving(false) in onFinish.
        EditMediaInfoFragment.setSaving(this.fragment, true);
        PerfTracer.endCallbackTrace(this, 177562707, tracerCookie);
    }

    @Override
    public final void onSuccess(Object result) {
        int tracerCookie = PerfTracer.beginCallbackTrace(this, -950780963);
        Response response = (Response) result;
        // A second trace nests inside the first and is closed before it, keeping the cookies in
        // last-in, first-out order.
        int tracerCookie2 = PerfTracer.beginCallbackTrace(this, -2066039261);
        // The response is handled by posting to the fragment's mainHandler, not on the callback
        // thread.
        HandlerUtil.post(this.fragment.mainHandler, new SaveResponseHandler(this), -705130342);
        PerfTracer.endCallbackTrace(this, 2048372023, tracerCookie2);
        PerfTracer.endCallbackTrace(this, 789132886, tracerCookie);
    }

    @Override
    public final void onFinish() {
        int tracerCookie = PerfTracer.beginCallbackTrace(this, -222286425);
        EditMediaInfoFragment.setSaving(this.fragment, false);
        PerfTracer.endCallbackTrace(this, -512049995, tracerCookie);
    }

    @Override
    public final void onFail(ApiError error) {
        int tracerCookie = PerfTracer.beginCallbackTrace(this, 420424761);
        // A failure only informs the user with a toast; the busy state is cleared in onFinish, not
        // here.
        Toast.makeText(this.fragment.getActivity() , R.string.edits_not_saved, Toast.LENGTH_SHORT).show();
        PerfTracer.endCallbackTrace(this, 1665364543, tracerCookie);
    }
}
