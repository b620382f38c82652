/*
 * On success, resets the direct inbox controller and refreshes it, passing false. On failure, it
 * shows a short generic error toast.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

/** The phone confirmation was sent: the inbox's prompt goes away, or a failure is told. */
public final class PhoneConfirmationCallback extends RequestCallback {
    public final DirectInboxController controller;
    public final UserSession session;
    public final String phoneNumber;

    public PhoneConfirmationCallback(DirectInboxController controller, UserSession session, String phoneNumber) {
        this.controller = controller;
        this.session = session;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onSuccess(Object result) {
        DirectInboxController.resetAndRefresh(this.controller, false);
    }

    @Override
    public void onFail(ApiError error) {
        // The fragment has no context once it has left its host, and then no toast is shown.
        if (this.controller.fragment.getContext() != null) {
            Toast.makeText(this.controller.fragment.getContext(), R.string.direct_unknown_error, Toast.LENGTH_SHORT).show();
        }
    }
}
