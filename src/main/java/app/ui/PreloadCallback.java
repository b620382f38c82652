package app.ui;

import android.graphics.Bitmap;

import com.dalnera.common.gallery.Medium;

// Receives a gallery medium's preview once it is loaded.
public interface PreloadCallback {
    void onPreviewLoaded(Medium medium, Bitmap bitmap);
}
