package app.ui;

// Tracks which suggested users are shown, pausing while the list is not visible.
public interface RecommendedUserActions {
    void onUserBound(RecommendedUserItem item, int position);

    void onDismissUser(Object user, int position);

    void pause();

    void resume();

    default void onUserClicked(RecommendedUserItem item, int position) {
    }

    default void onUserFollowed(RecommendedUserItem item, int position) {
    }

    default void onReelClicked(String reelId, int position) {
    }
}
