package app.ui;

import android.content.DialogInterface;

// Confirms leaving the edit screen without saving: the changes are dropped and the screen closes.
public final class UnsavedDiscardListener implements DialogInterface.OnClickListener {
    public final BackClickListener3 listener;

    public UnsavedDiscardListener(BackClickListener3 listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.listener.fragment.hasSavedChange = false;
        this.listener.fragment.getActivity().onBackPressed();
    }
}
