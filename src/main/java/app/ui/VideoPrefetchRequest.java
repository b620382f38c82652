package app.ui;

// A request to prefetch a video's file, tagged with the module that asked for it.
public final class VideoPrefetchRequest {
    public final String url;
    public String moduleName;

    public VideoPrefetchRequest(String url) {
        this.url = url;
    }

    public VideoPrefetchRequest(CanvasVideo video) {
        this(video.getUrl());
    }
}
