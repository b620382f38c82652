package app.ui;

// The video file a canvas video block plays.
public final class CanvasVideo {
    public final String id;
    public final String url;

    public CanvasVideo(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
