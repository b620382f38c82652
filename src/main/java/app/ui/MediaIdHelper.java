package app.ui;

// The id a pending media item is logged under: its upload id once it has one, else its pending key.
public final class MediaIdHelper {
    private MediaIdHelper() {
    }

    public static String getMediaId(MediaItem media) {
        return media.uploadId != null ? media.uploadId : media.pendingId;
    }
}
