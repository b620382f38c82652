package app.ui;

import android.content.DialogInterface;

// The "page already linked" dialog's button: the pick is dropped, and the list waits for another.
public final class DiscardDialogListener implements DialogInterface.OnClickListener {
    private final BusinessPageListFragment fragment;

    public DiscardDialogListener(BusinessPageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.onPageChosen(null);
        dialog.dismiss();
    }
}
