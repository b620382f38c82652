package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

// When recent searches change elsewhere, the empty places tab lists the places last opened again.
public final class BroadcastUpdateListener extends BroadcastReceiver {
    private final PlaceResultsFragment fragment;

    public BroadcastUpdateListener(PlaceResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(this.fragment.query)) {
            this.fragment.resultsAdapter.hasCached("");
        }
    }
}
