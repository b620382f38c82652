package app.ui;

// A grid cell's model: the feed item it shows.
public final class FeedItem3 {
    public final FeedItem media;
    public final FeedItem item;

    public FeedItem3(FeedItem media) {
        this.media = media;
        this.item = media;
    }
}
