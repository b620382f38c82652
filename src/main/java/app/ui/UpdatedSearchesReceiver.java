package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

// When recent searches change elsewhere, the empty tags tab lists the hashtags last opened again.
public final class UpdatedSearchesReceiver extends BroadcastReceiver {
    private final HashtagSearchFragment fragment;

    public UpdatedSearchesReceiver(HashtagSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(this.fragment.query)) {
            this.fragment.adapter.loadFromCache("");
        }
    }
}
