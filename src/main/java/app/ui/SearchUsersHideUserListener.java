package app.ui;

import android.content.DialogInterface;

// Confirming "hide" takes the user out of recent searches and out of the list.
public class SearchUsersHideUserListener implements DialogInterface.OnClickListener {
    private final UserSearchList fragment;
    private final User user;
    private final boolean suggested;

    public SearchUsersHideUserListener(UserSearchList fragment, User user, boolean suggested) {
        this.fragment = fragment;
        this.user = user;
        this.suggested = suggested;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!this.suggested) {
            RecentUsersStore.instance.remove(this.user.getId());
        }
        this.fragment.onUserRemoved(this.user.getId());
    }
}
