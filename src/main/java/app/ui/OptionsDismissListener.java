package app.ui;

import android.content.DialogInterface;

// When a story options menu closes: the listener the menu was built with is told.
public final class OptionsDismissListener implements DialogInterface.OnDismissListener {
    public final ReelOptionsDialog optionsDialog;

    public OptionsDismissListener(ReelOptionsDialog optionsDialog) {
        this.optionsDialog = optionsDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.optionsDialog.dismissListener != null) {
            this.optionsDialog.dismissListener.onDismiss(dialog);
        }
    }
}
