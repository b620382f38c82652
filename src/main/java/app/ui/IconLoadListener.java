package app.ui;

import android.graphics.Bitmap;

// Receives a tile's icon once it is loaded: the id of the item it was loaded for and the bitmap.
public interface IconLoadListener {
    void setIconBitmap(int id, Bitmap bitmap);
}
