package app.ui;

// Told when the camera posts what it made: a story made to reshare a post carries that post.
public final class CameraResultListener {
    public final Media media;

    public CameraResultListener(Media media) {
        this.media = media;
    }

    public void onPublished(MediaItem item) {
        item.media = this.media;
    }
}
