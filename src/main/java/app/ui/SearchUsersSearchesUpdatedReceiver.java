package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

// When recent searches change elsewhere, the empty-query list of user search is built again.
public class SearchUsersSearchesUpdatedReceiver extends BroadcastReceiver {
    private final UserSearchList fragment;

    public SearchUsersSearchesUpdatedReceiver(UserSearchList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(this.fragment.getSearchQuery())) {
            this.fragment.getSuggestionsAdapter().updateQuery("");
        }
    }
}
