/*
 * Handles the send button on the confirm email screen. It checks the typed address, then either
 * warns the user or schedules a send-confirmation request whose callback is
 * SendConfirmEmailCallback2.
 */
package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

public final class SendConfirmEmailClickListener implements  View.OnClickListener {
    public final ConfirmEmailFragment fragment;

    public SendConfirmEmailClickListener(final ConfirmEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int traceToken = PerfTracer.traceClickStart(this, -2136835261);
        // An empty field passes this check and is sent as it is. Only non-empty text that fails
        // the email pattern refocuses the field and shows a toast.
        if (this.fragment.emailField.getText().length() != 0 && !PatternHolder.isValidEmail(this.fragment.emailField.getText().toString())) {
            this.fragment.emailField.requestFocus();
            ToastHelper.showToast(R.string.please_enter_a_valid_email_address);
        }
        else {
            final ConfirmEmailFragment fragment = this.fragment;
            // Reads the sendSource entry from the fragment's arguments, which must not be null.
            // The request also carries the typed address and the device id.
            final ApiRequest request = EditProfileRequests.createSendConfirmEmailRequest(fragment.userSession, ConfirmEmailSource.fromString(fragment.mArguments.getString("sendSource")), fragment.emailField.getText().toString(), DeviceInfo.getDeviceId(fragment.getContext()), null, null, null);
            request.callback = new SendConfirmEmailCallback2(this.fragment);
            this.fragment.schedule(request);
        }
        PerfTracer.traceClickEnd(this, 1178615944, traceToken);
    }
}
