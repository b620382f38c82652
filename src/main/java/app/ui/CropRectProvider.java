package app.ui;

import android.graphics.Rect;

// Gives the part of a captured photo to keep, for the photo's rotation.
public interface CropRectProvider {
    Rect getCropRect(int rotation);
}
