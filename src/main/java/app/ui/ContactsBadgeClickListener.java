package app.ui;

import android.view.View;

// The follow contacts row, with its count of contacts found, opens find friends at its contacts list.
public final class ContactsBadgeClickListener implements View.OnClickListener {
    public final FollowAndInviteOptionsBuilder options;

    public ContactsBadgeClickListener(FollowAndInviteOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        this.options.dataLoader.launch(FindFriendsEntryPoint.SETTINGS);
    }
}
