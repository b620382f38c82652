package app.ui;

import android.content.DialogInterface;

// The account privacy dialog's cancel button: nothing changes, and the switch may be flipped again.
public final class PublicPrivacyCancelListener implements DialogInterface.OnClickListener {
    public final PrivacyDialogHost host;

    public PublicPrivacyCancelListener(PrivacyDialogHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.host.busy = false;
    }
}
