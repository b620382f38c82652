package app.ui;

// Told of a vertical swipe over a list: its start (taken or declined), each move, and its release with its last distance.
public interface SwipeGestureCallback {
    boolean onSwipeStart(SwipeEvent event, float distance, int direction);

    void onSwipeMove(SwipeEvent event, float distance);

    void onSwipeRelease(SwipeEvent event, float distance, float velocityY);
}
