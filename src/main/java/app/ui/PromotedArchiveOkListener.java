package app.ui;

import android.content.DialogInterface;

// A post option dialog's button that only closes the dialog.
public final class PromotedArchiveOkListener implements DialogInterface.OnClickListener {
    public final MenuClickListener owner;

    public PromotedArchiveOkListener(MenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
