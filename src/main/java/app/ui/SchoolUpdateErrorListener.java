/*
 * Dialog button handler that only dismisses the dialog. It ignores which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

// Closes the school update's error dialog.
public final class SchoolUpdateErrorListener implements DialogInterface.OnClickListener {
    public final SchoolUpdateCallback callback;

    public SchoolUpdateErrorListener(SchoolUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
