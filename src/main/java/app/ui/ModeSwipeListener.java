package app.ui;

// Told as the camera's capture format switcher is swiped: its controls fade in and out, the swipe's progress between two formats, and where it settles.
public interface ModeSwipeListener {
    void fadeIn();

    void fadeOut();

    default void onSwipeProgress(float progress, int offset, int width, CaptureMode lowMode, CaptureMode highMode) {
    }

    default void onSettled(CaptureMode mode) {
    }

    default void onTransition(CaptureMode snapTo, CaptureMode handsFree) {
    }
}
