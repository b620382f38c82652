package app.ui;

import android.view.View;

// The button of one's own empty close friends tab: opens the close friends list.
public final class CloseFriendsEmptyClick implements View.OnClickListener {
    public final CloseFriendsSectionController controller;

    public CloseFriendsEmptyClick(CloseFriendsSectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.closeFriendsStore.open(CloseFriendsSource.PROFILE_ACTIONS);
    }
}
