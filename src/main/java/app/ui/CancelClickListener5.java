package app.ui;

import android.view.View;

// The tagging dialog's cancel button.
public final class CancelClickListener5 implements View.OnClickListener {
    private final MediaTaggingDialog taggingDialog;

    public CancelClickListener5(MediaTaggingDialog taggingDialog) {
        this.taggingDialog = taggingDialog;
    }

    @Override
    public void onClick(View view) {
        this.taggingDialog.dialog.dismiss();
    }
}
