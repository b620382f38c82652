package app.ui;

import android.view.ScaleGestureDetector;
import android.view.View;

// Pinching a product photo zooms it (up to three times) while the fingers stay down; letting go puts it back.
public final class ImageZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final ProductActions actions;
    private final View frame;
    private float scale = 1.0f;

    public ImageZoomListener(ProductActions actions, View frame) {
        this.actions = actions;
        this.frame = frame;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        this.scale = Math.max(1.0f, Math.min(3.0f, this.scale * detector.getScaleFactor()));
        this.frame.setScaleX(this.scale);
        this.frame.setScaleY(this.scale);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        this.scale = 1.0f;
        this.frame.setScaleX(1.0f);
        this.frame.setScaleY(1.0f);
    }
}
