package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.dalnera.common.gallery.Medium;

/** Decodes a gallery photo off the main thread and hands it to the drawable on the main thread. */
public final class MediumLoadTask implements Runnable {
    public final GalleryThumbnailDrawable drawable;
    public final Medium medium;

    public MediumLoadTask(GalleryThumbnailDrawable drawable, Medium medium) {
        this.drawable = drawable;
        this.medium = medium;
    }

    @Override
    public void run() {
        final Bitmap bitmap = BitmapFactory.decodeFile(this.medium.path);
        if (bitmap != null) {
            new Handler(Looper.getMainLooper()).post(() -> this.drawable.onImageLoaded(null, bitmap));
        }
    }
}
