package app.ui;

import android.view.View;

// The edit button of the close friends tab's privacy notice: opens the close friends list.
public final class CloseFriendsEditClick implements View.OnClickListener {
    public final CloseFriendsSectionController controller;

    public CloseFriendsEditClick(CloseFriendsSectionController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.closeFriendsStore.open(CloseFriendsSource.PROFILE_ACTIONS);
    }
}
