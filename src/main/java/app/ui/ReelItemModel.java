package app.ui;

// A sponsored story item as the viewer binds it: its reel, its ring and its media address.
public final class ReelItemModel {
    public String reelId;
    public String mediaUrl;
    public ReelRingState ringState;

    public String getMediaUrl() {
        return this.mediaUrl;
    }
}
