package app.ui;

import android.content.DialogInterface;

// The cancel button of a dialog that an explore screen shows: closes the dialog.
public final class CancelListener implements DialogInterface.OnClickListener {
    public final ExploreTopicalFragment fragment;

    public CancelListener(ExploreTopicalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
