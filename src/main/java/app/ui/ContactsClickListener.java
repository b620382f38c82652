package app.ui;

import android.view.View;

// The follow contacts row opens find friends at its contacts list.
public final class ContactsClickListener implements View.OnClickListener {
    public final FollowAndInviteOptionsBuilder options;

    public ContactsClickListener(FollowAndInviteOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        this.options.dataLoader.launch(FindFriendsEntryPoint.SETTINGS);
    }
}
