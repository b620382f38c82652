package app.ui;

import android.graphics.Bitmap;

// A picture in the multi-capture tray, with the stable id its row keeps.
public final class ThumbnailItem {
    private static long nextId;
    public final long id;
    public final Bitmap bitmap;

    public ThumbnailItem(Bitmap bitmap) {
        synchronized (ThumbnailItem.class) {
            this.id = nextId++;
        }
        this.bitmap = bitmap;
    }
}
