package app.ui;

/** The photo or video that a direct message carries, with its local files. */
public class MediaMessageContent {
    public MediaItem mediaItem;
    public MediaItem pendingMedia;
    public MediaType mediaType = MediaType.PHOTO;
    public float aspectRatio = 1.0f;
    public boolean mirrored;
    public String videoPath;
    public String photoPath;
    public String thumbnailPath;
    public String imagePath;

    public boolean hasMedia() {
        return this.mediaItem != null || this.pendingMedia != null;
    }

    public boolean isVideo() {
        return this.videoPath != null || this.mediaType == MediaType.VIDEO;
    }
}
