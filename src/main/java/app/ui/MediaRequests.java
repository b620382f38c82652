package app.ui;

// Makes the requests for a media item's rendered file.
public final class MediaRequests {
    private MediaRequests() {
    }

    public static MediaRequest createRequest(MediaItem item, RenderOptions options) {
        return new MediaRequest(item, options);
    }
}
