package app.ui;

// On find friends' list, what SearchUsersSearchesClearedReceiver does on the people tab's.
public final class FindFriendsSearchesClearedReceiver extends SearchUsersSearchesClearedReceiver {
    public FindFriendsSearchesClearedReceiver(FindFriendsFragment fragment) {
        super(fragment);
    }
}
