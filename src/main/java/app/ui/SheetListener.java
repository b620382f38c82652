package app.ui;

import android.content.DialogInterface;

// Tells the screen that opened the share sheet its result when the sheet closes.
public final class SheetListener implements DialogInterface.OnDismissListener {
    public final DirectShareSheetFragment fragment;

    public SheetListener(DirectShareSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.fragment.notifyTargetResult();
    }
}
