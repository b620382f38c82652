package app.ui;

import android.content.DialogInterface;

// The cancel button of a confirmation in the story viewer: closes the dialog and tells the viewer, which resumes.
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final DialogInterface.OnDismissListener dismissListener;

    public CancelClickListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss(dialog);
        }
    }
}
