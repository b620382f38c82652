package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// A tap on the split-screen reply image sends it back to a thumbnail.
public final class ThumbnailGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ThumbnailController controller;

    public ThumbnailGestureListener(ThumbnailController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        ThumbnailController.setDisplayMode(this.controller, "thumbnail");
        return true;
    }
}
