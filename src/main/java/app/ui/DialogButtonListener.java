/*
 * Reports which button was tapped, then closes the dialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;

/** A VerticalDialogBuilder button's click: tells the listener which button, then dismisses the dialog. */
public final class DialogButtonListener implements View.OnClickListener {
    private final VerticalDialogBuilder builder;
    private final DialogInterface.OnClickListener listener;
    private final int buttonId;

    public DialogButtonListener(VerticalDialogBuilder builder, DialogInterface.OnClickListener listener, int buttonId) {
        this.builder = builder;
        this.listener = listener;
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            // The builder's dialog is read at tap time, not when the listener is created.
            this.listener.onClick(this.builder.dialog, this.buttonId);
        }
        // Closes the dialog even when no listener was given.
        this.builder.dialog.dismiss();
    }
}
