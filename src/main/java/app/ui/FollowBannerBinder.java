package app.ui;

// Binds the picture of a hashtag page's follow banner, with the story ring that opens the hashtag's story when it has
// one.
public final class FollowBannerBinder {
    private FollowBannerBinder() {
    }

    public static void bindWithReel(FollowBannerHolder holder, HashtagFollowListener followListener, HashtagHeaderData headerData) {
        HashtagReelBinder.bindHeader(holder.header, headerData);
        HashtagReelBinder.bindReel(holder.header, followListener, headerData);
    }

    public static void bindWithoutReel(FollowBannerHolder holder, HashtagHeaderData headerData) {
        HashtagReelBinder.bindHeader(holder.header, headerData);
    }
}
