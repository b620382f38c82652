package app.ui;

// Where a played video comes from: its uri and the id of the media it belongs to.
public final class VideoSource {
    public final String uri;
    public final String mediaId;

    public VideoSource(String uri, String mediaId) {
        this.uri = uri;
        this.mediaId = mediaId;
    }
}
