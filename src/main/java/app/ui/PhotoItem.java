package app.ui;

// A feed post shown as one cell of the creation preview's grid: the post and the thumbnail to show for it.
public final class PhotoItem {
    public final FeedItem media;
    public final String imageUrl;

    public PhotoItem(FeedItem media, String imageUrl) {
        this.media = media;
        this.imageUrl = imageUrl;
    }

    public boolean isFlagged() {
        return this.media.getMedia() != null && this.media.getMedia().hasPrimaryIndicator();
    }

    public boolean showsBadge() {
        return this.media.getMedia() != null && this.media.getMedia().hasSecondaryIndicator();
    }

    public String getLabel() {
        return this.media.getDisplayName();
    }
}
