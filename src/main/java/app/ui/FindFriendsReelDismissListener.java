package app.ui;

// On find friends' list, what SearchUsersReelDismissListener does on the people tab's.
public final class FindFriendsReelDismissListener extends SearchUsersReelDismissListener {
    public FindFriendsReelDismissListener(FindFriendsFragment fragment) {
        super(fragment);
    }
}
