/*
 * Confirms a successful code resend: the base handling runs, a short toast is shown, and the
 * fragment's resend counter drops by one. onSuccess casts the untyped result and forwards it.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

/**
 * Handles a successful request to resend the code in the two factor authentication screen.
 */
public final class TwoFacResendCallback extends TwoFacCallbackBase {
    public final TwoFacFragment twoFacFragment;

    public TwoFacResendCallback(TwoFacFragment twoFacFragment, BaseFragment childFragment, NextButtonController nextButtonController) {
        super(childFragment, nextButtonController);
        this.twoFacFragment = twoFacFragment;
    }

    @Override
    public final void onResendSucceeded(TwoFacResponse result) {
        final int traceToken = PerfTracer.beginCallback(this, 314195357);
        super.onResendSucceeded(result);

        String message = twoFacFragment.getString(R.string.two_fac_resend_success_toast);
        Toast.makeText(twoFacFragment.getActivity(), message, Toast.LENGTH_SHORT).show();

        // Each successful resend lowers the count by one, so 3 becomes 2.
        twoFacFragment.resendCounter.count--;
        PerfTracer.endCallback(this, 770705657, traceToken);
    }

    @Override
    public final void onSuccess(Object result) {
        final int traceToken = PerfTracer.beginCallback(this, -1519861121);
        // A result that is not a TwoFacResponse fails the cast with a ClassCastException.
        onResendSucceeded((TwoFacResponse) result);
        PerfTracer.endCallback(this, 2061680207, traceToken);
    }
}
