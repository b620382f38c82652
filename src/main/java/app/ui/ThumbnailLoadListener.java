package app.ui;

import android.graphics.Bitmap;

// Receives the video frames a thumbnail loader extracts, one per index.
public interface ThumbnailLoadListener extends FilterListener {
    void onThumbnailLoaderReady();

    void onThumbnailLoaded(Bitmap bitmap, int index, int holderHash);
}
