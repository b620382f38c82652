/*
 * Handles a tap on a button row for either of two builders. It passes the button's which code to
 * an optional listener and then may close the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

/** A DialogBuilder3 (or ScrollableDialogBuilder) button row's click: tells the listener which button, then dismisses if asked. */
public final class DialogButtonClickListener implements View.OnClickListener {
    private final android.app.Dialog dialog;
    private final DialogInterface.OnClickListener listener;
    private final int which;
    private final boolean dismissOnClick;

    public DialogButtonClickListener(DialogBuilder3 builder, DialogInterface.OnClickListener listener, int which, boolean dismissOnClick) {
        // Takes the builder's dialog when the listener is created, so that dialog must already
        // exist and later changes to the field are not seen.
        this.dialog = builder.dialog;
        this.listener = listener;
        this.which = which;
        this.dismissOnClick = dismissOnClick;
    }

    public DialogButtonClickListener(ScrollableDialogBuilder builder, DialogInterface.OnClickListener listener, int which) {
        this.dialog = builder.dialog;
        this.listener = listener;
        this.which = which;
        // Buttons from the scrollable builder always close the dialog after the listener runs.
        this.dismissOnClick = true;
    }

    @Override
    public void onClick(View view) {
        // With no listener, a tap only closes the dialog (when dismissOnClick is set).
        if (this.listener != null) {
            this.listener.onClick(this.dialog, this.which);
        }
        if (this.dismissOnClick) {
            this.dialog.dismiss();
        }
    }
}
