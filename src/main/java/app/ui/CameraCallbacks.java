/*
 * Lists the events a story camera reports to a capture preview: camera errors, focus loss,
 * recording start and stop, touch, scale and zoom gestures, messages, host pause and resume,
 * leaving the screen and region tracking errors. It also inherits the keyboard height callbacks.
 * Every method has an empty default, so an implementer overrides only the events it needs.
 */
package app.ui;

// What the story camera tells a capture preview: camera, touch, zoom, host and screen events.
public interface CameraCallbacks extends KeyboardHeightListener {
    default void onCameraError(int error) {
    }

    default void onFocusLost() {
    }

    default void onRecordingStart() {
    }

    default void onRecordingStop() {
    }

    /**
     * This is the only callback with a result, and its default answers false.
     */
    default boolean onScaleGesture(boolean interceptVertical, boolean interceptHorizontal, float rawX, float rawY, float x, float y, float scale) {
        return false;
    }

    default void onTouchDown(boolean finalScale, boolean shareType, float scale, float scaleFactor) {
    }

    default void onTouchMove(boolean shareType, boolean post, float destX, float destY, float center, float distance) {
    }

    default void onZoomChanged() {
    }

    default void teardown() {
    }

    default void showMessage(String text, int offset) {
    }

    default void onHostPause() {
    }

    default void onHostResume() {
    }

    default void onLeaveScreen() {
    }

    default void onRegionTrackingError() {
    }
}
