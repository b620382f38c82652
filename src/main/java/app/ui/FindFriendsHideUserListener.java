package app.ui;

// On find friends' list, what SearchUsersHideUserListener does on the people tab's.
public final class FindFriendsHideUserListener extends SearchUsersHideUserListener {
    public FindFriendsHideUserListener(FindFriendsFragment fragment, User user, boolean suggested) {
        super(fragment, user, suggested);
    }
}
