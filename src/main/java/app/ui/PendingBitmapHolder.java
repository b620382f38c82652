package app.ui;

import android.graphics.Bitmap;

// The frame a story post takes when it was not posted from the camera: set once by the screen that made it, taken once.
public final class PendingBitmapHolder {
    private static final PendingBitmapHolder instance = new PendingBitmapHolder();
    public Bitmap bitmap;

    public static PendingBitmapHolder getInstance() {
        return instance;
    }
}
