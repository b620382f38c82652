package app.ui;

import android.view.View;

// The cancel button of the edit screen's tagging dialog: closes the dialog, tagging nothing.
public final class CancelClickListener5 implements View.OnClickListener {
    public final MediaTaggingDialog owner;

    public CancelClickListener5(MediaTaggingDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dialog.dismiss();
    }
}
