package app.ui;

// A grid cell's model: the feed item it shows.
public final class FeedItem3 extends MediaGridItem {
    public FeedItem3(FeedItem media) {
        super(media);
    }
}
