package app.ui;

import android.content.DialogInterface;

// "Not now" on the expiring media hint: the hint closes with no tooltip.
public final class ExpiringMediaNuxDismissListener implements DialogInterface.OnClickListener {
    public final MediaRequestState owner;

    public ExpiringMediaNuxDismissListener(MediaRequestState owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
