package app.ui;

// A request for one picture, by address or for a media item, that reports to its callback once loaded.
public class AnalyticsEvent2 extends ImageRequest {
    public boolean enabled = true;
    public boolean immediate;

    public AnalyticsEvent2(String url) {
        super(url);
    }

    public AnalyticsEvent2(Media media) {
        this(media.getImageUrl());
    }

    public final AnalyticsEvent2 setCallback(ImageLoadListener callback) {
        setListener(callback);
        return this;
    }

    // Sends the request; a disabled one is loaded without being kept on disk.
    public final void dispatch() {
        this.allowDiskCache = this.enabled;
        submit();
    }
}
