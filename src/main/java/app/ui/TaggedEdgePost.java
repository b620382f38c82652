package app.ui;

// A feed post in which a followed account was tagged, and who posted it.
public final class TaggedEdgePost {
    public FeedItem feedItem;
    public Media media;
    public String username;

    public FeedItem getFeedItem() {
        return this.feedItem;
    }

    public Media getMedia() {
        return this.media;
    }
}
