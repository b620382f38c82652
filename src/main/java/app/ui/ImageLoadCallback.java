package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Map;

// Keeps a loaded topic image under its url in the cache it is given, or hands a facepile's background to its holder.
public final class ImageLoadCallback implements ImageLoadListener {
    public final Object owner;
    public final String url;
    public final Context context;
    public Map cache;
    public Bitmap bitmap;

    public ImageLoadCallback(Object adapter, String url) {
        this.owner = adapter;
        this.url = url;
        this.context = null;
    }

    public ImageLoadCallback(Object holder, Context context) {
        this.owner = holder;
        this.url = null;
        this.context = context;
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.bitmap = bitmap;
        if (this.cache != null && this.url != null) {
            this.cache.put(this.url, bitmap);
        }
    }
}
