package app.ui;

import android.content.DialogInterface;

// The account privacy dialog dismissed without an answer: nothing changes, and the switch may be flipped again.
public final class PrivateCancelHandler implements DialogInterface.OnCancelListener {
    public final PrivacyDialogHost host;

    public PrivateCancelHandler(PrivacyDialogHost host) {
        this.host = host;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.host.busy = false;
    }
}
