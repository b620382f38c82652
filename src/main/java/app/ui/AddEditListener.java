package app.ui;

import android.content.DialogInterface;

// The profile's close friends dialog's edit button: opens the close friends list.
public final class AddEditListener implements DialogInterface.OnClickListener {
    private final CloseFriendsController closeFriends;

    public AddEditListener(CloseFriendsController closeFriends) {
        this.closeFriends = closeFriends;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.closeFriends.closeFriendsSettings.open(CloseFriendsSource.PROFILE_ACTIONS);
    }
}
