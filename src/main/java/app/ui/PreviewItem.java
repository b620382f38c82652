package app.ui;

import android.graphics.Bitmap;

// One preview in the album strip, a photo or a video: marked dirty when its filter changes, redrawn when it comes near the screen, rendered for upload.
public interface PreviewItem {
    Bitmap getBitmap(int width, int height);

    void markDirty();

    void applyPendingChanges();

    boolean renderForUpload(ScrollViewListener scrollViewListener);

    boolean isVideo();
}
