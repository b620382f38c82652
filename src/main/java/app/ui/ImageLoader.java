package app.ui;

import android.graphics.Bitmap;

// Loads images for code that needs a request builder, a prefetch or a bitmap on its own worker thread.
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();
    public static final ImageLoader instance = INSTANCE;
    private volatile boolean cancelled;

    public final ImageRequestBuilder newRequest(String url) {
        return ImageLoader2.instance.forUrl(url);
    }

    public final Bitmap load(String url) {
        if (this.cancelled) {
            this.cancelled = false;
            return null;
        }
        return ImageLoader2.instance.fetch(url);
    }

    public final void prefetch(String url, String moduleName) {
        ImageRequest request = ImageLoader2.instance.load(url);
        request.prefetch = true;
        request.moduleName = moduleName;
        request.submit();
    }

    public final void cancel() {
        this.cancelled = true;
    }
}
