package app.ui;

// The post of a featured explore cell.
public final class SpotlightMediaUtils {
    private SpotlightMediaUtils() {
    }

    public static Media toFeedItem(SpotlightItem item) {
        return item.header instanceof FeedItem ? ((FeedItem) item.header).media : null;
    }
}
