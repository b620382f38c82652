package app.ui;

// One of the two ads of an ad comparison question.
public final class BakeoffItem {
    public final FeedItem media;

    public BakeoffItem(FeedItem media) {
        this.media = media;
    }
}
