package app.ui;

import android.content.DialogInterface;

/** Closes the dialog whose button it is; as a dialog's dismiss listener it asks nothing more of its owner. */
public final class DismissListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final Object owner;

    public DismissListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
