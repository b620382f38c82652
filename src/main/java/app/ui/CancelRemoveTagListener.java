package app.ui;

import android.content.DialogInterface;

// Declines removing the tag: the hidden photos-of-you menu shows again.
public final class CancelRemoveTagListener implements DialogInterface.OnClickListener {
    public final RemoveTagClickListener listener;

    public CancelRemoveTagListener(RemoveTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.listener.owner.dialog.show();
    }
}
