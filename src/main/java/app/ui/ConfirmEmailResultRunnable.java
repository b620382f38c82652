/*
 * Runs once the send has succeeded. It reaches its screen through the callback's fragment and goes
 * back through ContextHelper. When there is server text, going back happens only from the dialog's
 * OK button, so the screen stays until the dialog is acknowledged.
 */
package app.ui;

import android.content.DialogInterface;

// The confirmation email went out: the email screen closes, after the server's confirmation (when it gave one) is acknowledged.
public final class ConfirmEmailResultRunnable implements Runnable {
    public final SendConfirmEmailCallback2 callback;
    public final EmailResponse response;
    public final ConfirmationInfo confirmationInfo;

    public ConfirmEmailResultRunnable(SendConfirmEmailCallback2 callback, EmailResponse response, ConfirmationInfo confirmationInfo) {
        this.callback = callback;
        this.response = response;
        this.confirmationInfo = confirmationInfo;
    }

    @Override
    public void run() {
        // Final so that the dialog's anonymous listener can capture it.
        final ConfirmEmailFragment fragment = this.callback.fragment;
        // A null context means the fragment is no longer attached, so no dialog can be built and
        // nothing happens.
        if (fragment.getContext() == null) {
            return;
        }
        // Without confirmation info there is nothing to show, so the screen goes back straight
        // away.
        if (this.confirmationInfo == null) {
            ContextHelper.pressBack(fragment);
            return;
        }
        DialogBuilder3 builder = new DialogBuilder3(fragment.getContext());
        builder.title = this.confirmationInfo.title;
        builder.setMessage(this.confirmationInfo.message).setPrimaryButton(info.greensoft.igplus.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ContextHelper.pressBack(fragment);
            }
        }).create().show();
    }
}
