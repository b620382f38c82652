package app.ui;

import android.content.DialogInterface;
import android.view.View;

/** Confirms a choice and closes the dialog it came from. */
public final class ConfirmClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final Object[] hosts;

    public ConfirmClickListener(Object... hosts) {
        this.hosts = hosts;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
