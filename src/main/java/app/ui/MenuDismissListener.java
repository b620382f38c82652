package app.ui;

import android.content.DialogInterface;

/** Hands a closed options menu back to the screen that opened it. */
public class MenuDismissListener extends ReelOptionsCallback implements DialogInterface.OnDismissListener {
    public final Object owner;

    public MenuDismissListener(Object owner) {
        super(owner, null);
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.owner instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) this.owner).onDismiss(dialog);
        }
    }
}
