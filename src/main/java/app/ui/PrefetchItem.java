package app.ui;

// One post's media queued for prefetch: its id, the image request and, for a video, the video.
public final class PrefetchItem {
    public final String id;
    public final ImageRequest request;
    public final VideoInfo video;

    public PrefetchItem(String id, ImageRequest request, VideoInfo video) {
        this.id = id;
        this.request = request;
        this.video = video;
    }
}
