package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Redraws the home feed's follow buttons when a follow status change is broadcast.
public final class FollowStatusReceiver extends BroadcastReceiver {
    public final MainFeedFragment fragment;

    public FollowStatusReceiver(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.adapter.notifyDataSetChanged();
    }
}
