package app.ui;

import android.widget.Toast;

import info.greensoft.igplus.R;

/**
 * Confirm-email request. On success it shows the server's title and body in a dialog that has only
 * an OK button.
 */
public final class SendConfirmEmailCallback extends RequestCallback {
    public final ConfirmEmailHost host;

    public SendConfirmEmailCallback(ConfirmEmailHost confirmEmailHost) {
        this.host = confirmEmailHost;
    }

    @Override
    public final void onFail(ApiError apiError) {
        int beginEvent = PerfTracer.beginEvent(this, -619455951);
        Toast.makeText(this.host.context, R.string.fail_send_confirm_email, 0).show();
        PerfTracer.endEvent(this, 1891588428, beginEvent);
    }

    @Override
    public final void onSuccess(Object obj) {
        int beginEvent = PerfTracer.beginEvent(this, 1890489082);
        EmailResponse emailResponse = (EmailResponse) obj;
        int beginEvent2 = PerfTracer.beginEvent(this, 302949011);
        new DialogBuilder(this.host.context).setTitle(emailResponse.title).setMessage(emailResponse.body).setPositiveButton(R.string.ok, null).create().show();
        PerfTracer.endEvent(this, -993272214, beginEvent2);
        PerfTracer.endEvent(this, 162556257, beginEvent);
    }
}
