package app.ui;

import android.graphics.Bitmap;

// Told when a photo has been read for showing in full: the bitmap (null when it could not be read), its rotation in degrees
// and the request it answers.
public interface BitmapLoadCallback {
    void onImageLoaded(Bitmap bitmap, int rotation, BitmapRequest request);
}
