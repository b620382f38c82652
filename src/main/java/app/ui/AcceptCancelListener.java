package app.ui;

import android.content.DialogInterface;

// The accept dialog's cancel button: the requests stay as they are.
public final class AcceptCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
