package app.ui;

import android.view.MotionEvent;
import android.view.GestureDetector;

// A collection carousel's taps: the page under the finger is found and handed to the touch listener.
public final class CarouselGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final CarouselTouchHelper helper;

    public CarouselGestureListener(CarouselTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        int index = CarouselTouchHelper.indexAt(this.helper, (int) event.getX(), (int) event.getY());
        this.helper.listener.onCarouselPageTapped(this.helper.media, this.helper.mediaState, index);
        return true;
    }
}
