package app.ui;

/** What a featured-users list tells its screen: a featured user's reel ring or "view profile" button was tapped. */
public interface FeaturedUserListener {
    void onReelClicked(String reelId, FeaturedUserViewHolder holder);

    void onViewProfileClicked(User user);
}
