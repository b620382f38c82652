package app.ui;

// Finds the media behind a feed row's item, whichever kind of item it is; null for units without one.
public final class FeedItemUtil {
    private FeedItemUtil() {
    }

    public static Media getMedia(Object item) {
        if (item instanceof Media) {
            return (Media) item;
        }
        if (item instanceof FeedItem) {
            return ((FeedItem) item).getMedia();
        }
        if (item instanceof ExploreStory) {
            return ((ExploreStory) item).getMedia();
        }
        if (item instanceof AdFeedItem) {
            return ((AdFeedItem) item).getMedia();
        }
        return null;
    }
}
