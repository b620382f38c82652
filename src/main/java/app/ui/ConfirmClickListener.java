package app.ui;

import android.content.DialogInterface;

// The confirm button of the dialog that tells a two factor code was sent through Messenger: it closes the dialog.
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final TwoFacMessengerCallback callback;

    public ConfirmClickListener(TwoFacMessengerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
