/*
 * Handles the result of a phone confirmation request. A failure shows an error dialog in the
 * host's context. A success is read as a PhoneConfirmResult and branches on its status:
 * auto-confirmed shows a long toast, while SMS sent posts a SmsSentAction carrying the email and
 * challenge to the host's handler. Any other status shows nothing.
 */
package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

public final class PhoneNumberCallback extends RequestCallback {
    public final PhoneNumberHost host;
    public final String email;

    public PhoneNumberCallback(PhoneNumberHost phoneNumberHost, String email) {
        this.host = phoneNumberHost;
        this.email = email;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int beginEvent = PerfTracer.beginEvent(this, -28174139);
        DialogHelper.showError(this.host.context, null, apiError);
        PerfTracer.endEvent(this, 161453216, beginEvent);
    }

    @Override
    public final void onSuccess(Object response) {
        int beginEvent = PerfTracer.beginEvent(this, -278339337);
        PhoneConfirmResult phoneConfirmResult = (PhoneConfirmResult) response;
        int beginEvent2 = PerfTracer.beginEvent(this, 412372498);
        if (phoneConfirmResult.status == ConfirmationStatus.AUTO_CONFIRMED) {
            Toast.makeText(this.host.context, this.host.context.getString(R.string.phone_number_auto_confirmed), Toast.LENGTH_LONG).show();
        } else if (phoneConfirmResult.status == ConfirmationStatus.SMS_SENT) {
            PhoneNumberHost phoneNumberHost = this.host;
            String email = this.email;
            // The action is posted to the host's handler rather than run inline, so the SMS step
            // runs later from that handler's queue.
            HandlerUtil.post(phoneNumberHost.handler, new SmsSentAction(phoneNumberHost, email, phoneConfirmResult.challenge), 829479701);
        }
        PerfTracer.endEvent(this, -1095631344, beginEvent2);
        PerfTracer.endEvent(this, -1965276726, beginEvent);
    }
}
