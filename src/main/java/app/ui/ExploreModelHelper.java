package app.ui;

// What a post's rows show of it: mention suggestions from it, and its view count in place of its likes.
public final class ExploreModelHelper {
    private ExploreModelHelper() {
    }

    public static boolean fromMedia(Media media) {
        return FeedItemPredicates.forMedia(media);
    }

    // A video with views shows how many watched it.
    public static boolean isViewCountVisible(Media media) {
        return media.isVideo() && media.viewCount != null && media.viewCount > 0;
    }
}
