/*
 * Receives the result of the request that sends an email confirmation for ConfirmEmailFragment.
 * onStart and onFinish bracket the request: they set and clear the fragment's isSending flag and
 * switch the action bar button. onFail shows a toast. onSuccess posts a ConfirmEmailResultRunnable
 * to the fragment's handler. Each handler is wrapped in a trace start and end pair.
 */
package app.ui;

import android.text.TextUtils;
import android.widget.Toast;

import info.greensoft.igplus.R;

public final class SendConfirmEmailCallback2 extends RequestCallback {
    public final ConfirmEmailFragment fragment;

    public SendConfirmEmailCallback2(final ConfirmEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFail(final ApiError musicSelectionEvent) {
        final int traceToken = PerfTracer.traceCallbackStart(this, -1091647237);
        Toast.makeText(this.fragment.getActivity(), R.string.fail_send_confirm_email, Toast.LENGTH_SHORT).show();
        PerfTracer.traceCallbackEnd(this, 535144481, traceToken);
    }

    @Override
    public final void onFinish() {
        final int traceToken = PerfTracer.traceCallbackStart(this, -1229168879);
        // This undoes exactly what onStart set, so isSending is true only between the two calls.
        super.onFinish();
        this.fragment.isSending = false;
        ActionBarHelper.from(this.fragment.getActivity()).setButtonChild(false);
        PerfTracer.traceCallbackEnd(this, 1863716418, traceToken);
    }

    @Override
    public final void onStart() {
        final int traceToken = PerfTracer.traceCallbackStart(this, 1925698857);
        super.onStart();
        this.fragment.isSending = true;
        ActionBarHelper.from(this.fragment.getActivity()).setButtonChild(true);
        PerfTracer.traceCallbackEnd(this, 719593440, traceToken);
    }

    @Override
    public final void onSuccess(final Object o) {
        final int traceToken = PerfTracer.traceCallbackStart(this, -1453268357);
        final EmailResponse emailResponse = (EmailResponse)o;
        final int innerTraceToken = PerfTracer.traceCallbackStart(this, 2095324728);
        // A confirmation payload is built only when both title and message are non-empty. If
        // either is missing, the runnable gets null instead.
        if (!TextUtils.isEmpty((CharSequence)emailResponse.title) && !TextUtils.isEmpty((CharSequence)emailResponse.message)) {
            final ConfirmationInfo confirmationInfo = ConfirmationInfo.create(emailResponse.title, emailResponse.message);
            // The result is applied later, on the fragment's handler, rather than inside this
            // callback.
            AnimationUtil.post(this.fragment.handler, new ConfirmEmailResultRunnable(this, emailResponse, confirmationInfo), 338858928);
        }
        else {
            AnimationUtil.post(this.fragment.handler, new ConfirmEmailResultRunnable(this, emailResponse, (ConfirmationInfo)null), -1785060857);
        }
        // The inner trace is closed before the outer one, so the two nest.
        PerfTracer.traceCallbackEnd(this, -236528749, innerTraceToken);
        PerfTracer.traceCallbackEnd(this, 1533646139, traceToken);
    }
}
