package app.ui;

import android.content.DialogInterface;

// The OK of the "thanks for reporting" dialog of a hashtag: it closes the dialog.
public final class HashtagConfirmClickListener implements DialogInterface.OnClickListener {
    public final HashtagDialogState dialogState;

    public HashtagConfirmClickListener(HashtagDialogState dialogState) {
        this.dialogState = dialogState;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
