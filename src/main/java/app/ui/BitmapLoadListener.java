package app.ui;

import android.graphics.Bitmap;

/** An image load listener told only of the loaded bitmap. */
public interface BitmapLoadListener extends ImageLoadListener {
    void onBitmapLoaded(Bitmap bitmap);

    @Override
    default void onLoaded(Bitmap bitmap) {
        onBitmapLoaded(bitmap);
    }
}
