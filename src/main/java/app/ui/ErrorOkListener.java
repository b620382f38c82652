/*
 * Dismisses the dialog it is attached to whichever button was pressed, so the failed report's
 * message simply closes.
 */
package app.ui;

import android.content.DialogInterface;

// The failed school report's message: OK closes it.
public final class ErrorOkListener implements DialogInterface.OnClickListener {
    public final SchoolReportCallback callback;

    public ErrorOkListener(SchoolReportCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
