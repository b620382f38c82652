/*
 * Reacts to an ad appeal's answer, but only while the fragment is still attached to an activity.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

// The appeal's answer: sent, the screen closes; failed, the user is told and may submit again.
public final class AppealCallback extends RequestCallback<Object> {
    public final AdsAppealFragment fragment;

    public AppealCallback(AdsAppealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // getActivity() is null once the fragment is detached; then neither the toast nor the back
        // press happens.
        if (this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(), R.string.ads_appeal_submitted, Toast.LENGTH_SHORT).show();
            ContextHelper.pressBack(this.fragment);
        }
    }

    @Override
    public void onFail(ApiError error) {
        if (this.fragment.getActivity() != null) {
            Toast.makeText(this.fragment.getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
            // Re-enabling the button lets the user try the submission again after the error toast.
            this.fragment.submitButton.setEnabled(true);
        }
    }
}
