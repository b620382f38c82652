/*
 * Base class for the callbacks of the two factor screen's requests, which ties each request's
 * lifecycle to the next button. onStart and onFinish switch the button's loading state, and a
 * dialog dismiss refreshes its state. A failure shows a short toast only while the fragment still
 * has an activity.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import info.greensoft.igplus.R;

// A request of the two factor login screen: the next button shows progress while it runs, a new login identifier is kept, a failure is shown.
public abstract class TwoFacCallbackBase extends RequestCallback<Object> implements DialogInterface.OnDismissListener {
    public final BaseFragment childFragment;
    public final NextButtonController nextButtonController;

    public TwoFacCallbackBase(BaseFragment childFragment, NextButtonController nextButtonController) {
        this.childFragment = childFragment;
        this.nextButtonController = nextButtonController;
    }

    public void onResendSucceeded(TwoFacResponse result) {
        // A resend response can carry a new identifier. Storing it on the fragment means every
        // later request built by loginParams sends the new one; a null identifier keeps the old
        // one.
        if (this.childFragment instanceof TwoFacFragment && result.twoFactorIdentifier != null) {
            ((TwoFacFragment) this.childFragment).twoFactorIdentifier = result.twoFactorIdentifier;
        }
    }

    @Override
    public void onStart() {
        this.nextButtonController.onLoadingStarted();
    }

    @Override
    public void onFail(ApiError error) {
        if (this.childFragment.getActivity() != null) {
            Toast.makeText(this.childFragment.getActivity(), R.string.two_fac_request_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish() {
        this.nextButtonController.onLoadingFinished();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.nextButtonController.updateButtonState();
    }
}
