/*
 * Returns whatever the detector returns, so a touch the detector consumes is not handled further
 * by the view.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Hands a product photo's touches to its pinch detector.
public final class ImageTouchListener implements View.OnTouchListener {
    private final ImageCarouselAdapter adapter;
    private final TouchGestureDetector detector;

    public ImageTouchListener(ImageCarouselAdapter adapter, TouchGestureDetector detector) {
        this.adapter = adapter;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
