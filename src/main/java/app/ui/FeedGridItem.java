package app.ui;

// A grid cell's model: the feed item it shows.
public final class FeedGridItem extends MediaGridItem {
    public FeedGridItem(FeedItem media) {
        super(media);
    }
}
