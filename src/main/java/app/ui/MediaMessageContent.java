package app.ui;

/** The photo or video that a direct message carries, with its local files. */
public class MediaMessageContent {
    public MediaItem mediaItem;
    public float aspectRatio = 1.0f;
    public boolean mirrored;
    public String videoPath;
    public String photoPath;
    public String thumbnailPath;
    public String imagePath;

    public boolean hasMedia() {
        return this.mediaItem != null;
    }

    public boolean isVideo() {
        return this.videoPath != null;
    }
}
