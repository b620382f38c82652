package app.ui;

// A GIF in the drawer: the rendition shown as its thumbnail and the one that is sent.
public final class GifItem {
    public final GifMedia previewMedia;
    public final GifMedia media;

    public GifItem(GifMedia previewMedia, GifMedia media) {
        this.previewMedia = previewMedia;
        this.media = media;
    }
}
