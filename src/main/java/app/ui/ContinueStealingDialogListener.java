package app.ui;

import android.content.DialogInterface;

// "Continue" on the dialog about a number another account has: the sign-up goes on with it.
public final class ContinueStealingDialogListener implements DialogInterface.OnClickListener {
    private final ContactPointTriageFragment fragment;
    private final Runnable next;

    public ContinueStealingDialogListener(ContactPointTriageFragment fragment, Runnable next) {
        this.fragment = fragment;
        this.next = next;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.next.run();
    }
}
