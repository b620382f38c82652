package app.ui;

import android.content.DialogInterface;

// Confirms leaving the edit screen without saving: the changes are dropped and the screen closes.
public final class UnsavedDiscardListener implements DialogInterface.OnClickListener {
    public final EditProfileBackClickListener listener;

    public UnsavedDiscardListener(EditProfileBackClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.listener.fragment.hasSavedChange = false;
        this.listener.fragment.getActivity().onBackPressed();
    }
}
