package app.ui;

import android.content.DialogInterface;

/** Dismisses the dialog it is attached to. */
public final class DismissListener implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final Object[] hosts;

    public DismissListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
