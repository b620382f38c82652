package app.ui;

import android.graphics.Bitmap;

// Turns a loaded bitmap into the one an image view shows.
public interface ImageRenderer {
    Bitmap render(Bitmap source);
}
