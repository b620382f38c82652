package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// Told when the gallery has loaded a medium's thumbnail.
public interface ThumbnailLoadCallback {
    void onThumbnailLoaded(Medium medium, Bitmap bitmap);
}
