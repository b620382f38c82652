package app.ui;

// A request for one picture, by address or for a media item, that reports to its callback once loaded.
public class ImageLoadRequest extends ImageRequest {
    public boolean enabled = true;
    public boolean immediate;

    public ImageLoadRequest(String url) {
        super(url);
    }

    public ImageLoadRequest(Media media) {
        this(media.getImageUrl());
    }

    public final ImageLoadRequest setCallback(ImageLoadListener callback) {
        setListener(callback);
        return this;
    }

    // Sends the request; a disabled one is loaded without being kept on disk.
    public final void dispatch() {
        this.allowDiskCache = this.enabled;
        submit();
    }
}
