package app.ui;

// On find friends' list, what SearchUsersSearchesUpdatedReceiver does on the people tab's.
public final class FindFriendsSearchesUpdatedReceiver extends SearchUsersSearchesUpdatedReceiver {
    public FindFriendsSearchesUpdatedReceiver(FindFriendsFragment fragment) {
        super(fragment);
    }
}
