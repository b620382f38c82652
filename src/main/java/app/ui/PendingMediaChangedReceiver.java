package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Refreshes the share sheet's recipients when the pending media it sends changes.
public final class PendingMediaChangedReceiver extends BroadcastReceiver {
    public final DirectShareSheetFragment fragment;

    public PendingMediaChangedReceiver(DirectShareSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.fragment.adapter != null) {
            DirectShareSheetFragment.refreshRecipients(this.fragment);
        }
    }
}
