package app.ui;

import android.view.MotionEvent;
import android.view.View;

// While the recent gallery is open, touches on its strip stay there instead of reaching the camera under it.
public final class RecentGalleryTouchListener implements View.OnTouchListener {
    public final QuickCaptureRecentGallery gallery;

    public RecentGalleryTouchListener(QuickCaptureRecentGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return this.gallery.opened;
    }
}
