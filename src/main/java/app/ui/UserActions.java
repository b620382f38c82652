package app.ui;

// Told what is done to a user row of search results: a tap, a long press, a tap on its story ring, a follow.
public interface UserActions {
    void onUserClicked(User user, int position);

    boolean onUserLongClicked(User user);

    void onUserReelClicked(User user, ReelRingState ringState, ReelHeaderView view, int position);

    void onUserShown(User user, int position);
}
