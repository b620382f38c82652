package app.ui;

// A sponsored feed unit: the ad's media and the token its hide reports carry.
public final class AdFeedItem {
    public final Media media;
    public String trackingToken;

    public AdFeedItem(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return this.media;
    }
}
