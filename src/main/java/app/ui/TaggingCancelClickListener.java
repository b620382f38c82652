/*
 * A tap on the cancel button dismisses the tagging dialog's underlying dialog and changes nothing
 * else.
 */
package app.ui;

import android.view.View;

// The tagging dialog's cancel button.
public final class TaggingCancelClickListener implements View.OnClickListener {
    private final MediaTaggingDialog taggingDialog;

    public TaggingCancelClickListener(MediaTaggingDialog taggingDialog) {
        this.taggingDialog = taggingDialog;
    }

    @Override
    public void onClick(View view) {
        this.taggingDialog.dialog.dismiss();
    }
}
