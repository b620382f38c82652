package app;

import android.view.MotionEvent;
import app.ui.SwipeGesture;

// Told of the swipes made on the story viewer's pages.
public interface ReelSwipeListener {
    boolean onSwipeDown(float deltaX, float deltaY);

    boolean onSwipeUp(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY);

    boolean onSwipeEnd(SwipeGesture gesture, float offsetX, float offsetY, float velocity, boolean fling);

    void onSwipeOutOfBounds(int fromPosition, int toPosition);
}
