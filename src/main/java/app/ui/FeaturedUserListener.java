package app.ui;

/** What a featured-users list tells its screen: a featured user's reel ring was tapped. */
public interface FeaturedUserListener {
    void onReelClicked(String reelId, FeaturedUserViewHolder holder);
}
