package app.ui;

// A cell of a media grid that can be selected: the feed item it shows.
public class MediaGridItem {
    public final FeedItem media;
    public final FeedItem item;

    public MediaGridItem(FeedItem media) {
        this.media = media;
        this.item = media;
    }
}
