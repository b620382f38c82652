package app.ui;

import android.content.DialogInterface;

// "Use a different number" on the dialog about a number another account has: the phone field empties for another.
public final class UsePhoneDialogListener implements DialogInterface.OnClickListener {
    private final ContactPointTriageFragment fragment;

    public UsePhoneDialogListener(ContactPointTriageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fragment.phoneField != null) {
            this.fragment.phoneField.setText("");
            this.fragment.phoneField.requestFocus();
        }
    }
}
