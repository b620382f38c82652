package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

// Keeps a loaded topic image in its adapter's bitmap cache, or hands a facepile's background to its holder.
public final class ImageLoadCallback implements ImageLoadListener {
    public final Object owner;
    public final String url;
    public final Context context;
    public Bitmap bitmap;

    public ImageLoadCallback(TopicClusterAdapter adapter, String url) {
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
        if (this.owner instanceof TopicClusterAdapter && this.url != null) {
            ((TopicClusterAdapter) this.owner).mBitmapCache.put(this.url, bitmap);
        }
    }
}
