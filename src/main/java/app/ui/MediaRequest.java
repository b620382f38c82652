package app.ui;

// A request to have a media item's picture as a file, rendered with the given options.
public final class MediaRequest {
    public final MediaItem item;
    public final RenderOptions options;

    public MediaRequest(MediaItem item, RenderOptions options) {
        this.item = item;
        this.options = options;
    }
}
