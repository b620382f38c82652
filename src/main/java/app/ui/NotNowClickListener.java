package app.ui;

import android.content.DialogInterface;

/** The "not now" button of a prompt: closes it and tells the screen's dismiss listener. */
public class NotNowClickListener implements DialogInterface.OnClickListener {
    public final Object owner;

    public NotNowClickListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.owner instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) this.owner).onDismiss(dialog);
        }
    }
}
