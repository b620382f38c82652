package app.ui;

/** What the host of a follow list does on a row's taps: open the user, the more menu, or the user's story. */
public interface FollowRowActions {
    void onUserClicked(User user);

    void onMoreClicked(User user);

    void onReelClicked(ReelModel reel, FollowListViewHolder holder);
}
