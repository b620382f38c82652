package app.ui;

import android.content.DialogInterface;

// The decline dialog's cancel button: the requests stay as they are.
public final class DeclineCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
