package app.ui;

/** A story item whose photo or video is fetched to a file, and the screen that asks for it. */
public final class ReelShareSource {
    public final Media media;
    public final String source;

    public ReelShareSource(Media media, String source) {
        this.media = media;
        this.source = source;
    }

    public boolean isVideo() {
        return this.media.isVideo() && this.media.videoUrl != null;
    }

    public String getUrl() {
        return isVideo() ? this.media.videoUrl : this.media.getImageUrl();
    }
}
