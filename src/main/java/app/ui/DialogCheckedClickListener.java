package app.ui;

import android.content.DialogInterface;

/** A dialog button that hands on whether the dialog's check box is ticked when it is tapped. */
public final class DialogCheckedClickListener implements DialogInterface.OnClickListener {
    public final DialogBuilder builder;
    public final OneTapLogoutListener listener;

    public DialogCheckedClickListener(DialogBuilder builder, OneTapLogoutListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.listener.onLogOut(this.builder.checkBox.isChecked());
    }
}
