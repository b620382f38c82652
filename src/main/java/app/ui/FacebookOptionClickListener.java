package app.ui;

import android.view.View;

// The follow friends of the linked network row opens find friends at that list.
public final class FacebookOptionClickListener implements View.OnClickListener {
    public final FollowAndInviteOptionsBuilder options;

    public FacebookOptionClickListener(FollowAndInviteOptionsBuilder options) {
        this.options = options;
    }

    @Override
    public void onClick(View view) {
        this.options.dataLoader.launch(FindFriendsEntryPoint.SETTINGS);
    }
}
