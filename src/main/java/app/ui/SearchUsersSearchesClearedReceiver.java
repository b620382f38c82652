package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

// When recent searches are cleared, user search forgets them and builds its empty-query list again.
public class SearchUsersSearchesClearedReceiver extends BroadcastReceiver {
    private final UserSearchList fragment;

    public SearchUsersSearchesClearedReceiver(UserSearchList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        RecentUsersStore.instance.clear();
        if (TextUtils.isEmpty(this.fragment.getSearchQuery())) {
            this.fragment.getSuggestionsAdapter().updateQuery("");
        }
    }
}
