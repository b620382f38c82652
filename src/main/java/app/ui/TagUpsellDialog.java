package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

// Asks, before sharing, whether to tag the people found in the post; shown once per capture.
public final class TagUpsellDialog {
    public boolean shown;

    public static void show(Object host, Context context, DialogInterface.OnClickListener tagListener,
            DialogInterface.OnDismissListener dismissListener, int messageRes) {
        if (host instanceof TagUpsellDialog) {
            if (((TagUpsellDialog) host).shown) {
                return;
            }
            ((TagUpsellDialog) host).shown = true;
        }
        new AlertDialog.Builder(context)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, tagListener)
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dismissListener)
                .show();
    }
}
