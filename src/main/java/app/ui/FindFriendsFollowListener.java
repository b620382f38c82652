package app.ui;

// On find friends' list, what SearchUsersFollowListener does on the people tab's.
public final class FindFriendsFollowListener extends SearchUsersFollowListener {
    public FindFriendsFollowListener(FindFriendsFragment fragment) {
        super(fragment);
    }
}
