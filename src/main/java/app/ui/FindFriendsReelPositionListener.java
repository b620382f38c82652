package app.ui;

// On find friends' list, what SearchUsersReelPositionListener does on the people tab's.
public final class FindFriendsReelPositionListener extends SearchUsersReelPositionListener {
    public FindFriendsReelPositionListener(FindFriendsFragment fragment, int position) {
        super(fragment, position);
    }
}
