/*
 * Lets a photo preview implement the camera and seek callbacks under its own method names. Each
 * overridden default hands its arguments, in the same order, to a photo-side default, whose body
 * does nothing or returns false. An implementer overrides the photo-side names. Overriding a
 * forwarding method instead means the photo-side method is no longer reached through it.
 */
package app.ui;

import com.dalnera.creation.base.CropInfo;

// The photo preview's names for the camera's events: each hands on from the name the video preview uses.
public interface PreviewEventListener extends CameraCallbacks, SeekCallbacks {
    default void onRecipientPickerResult(Object newState, Object prevState, Object result) {
    }

    /**
     * The order is kept: from, to and event arrive as newState, prevState and result.
     */
    @Override
    default void onShareTargetResult(Object from, Object to, Object event) {
        onRecipientPickerResult(from, to, event);
    }

    default void onPositionChanged(int position) {
    }

    @Override
    default void onSeekPosition(int position) {
        onPositionChanged(position);
    }

    default void onFilterSelected(FilterSelection selection) {
    }

    default void onScaleChanged(boolean finalScale, boolean shareType, float scale, float scaleFactor) {
    }

    /**
     * A touch down is reported as a scale change, with its four values unchanged.
     */
    @Override
    default void onTouchDown(boolean finalScale, boolean shareType, float scale, float scaleFactor) {
        onScaleChanged(finalScale, shareType, scale, scaleFactor);
    }

    default void onCropChanged(boolean shareType, boolean post, float destX, float destY, float center, float distance) {
    }

    @Override
    default void onTouchMove(boolean shareType, boolean post, float destX, float destY, float center, float distance) {
        onCropChanged(shareType, post, destX, destY, center, distance);
    }

    default void onMediaSelected(String path, CropInfo cropInfo, int size) {
    }

    default void onSurfaceDestroyed() {
    }

    default void onHostDestroyed() {
    }

    /**
     * Teardown ends in onHostDestroyed only; onSurfaceDestroyed is not reached from this path.
     */
    @Override
    default void teardown() {
        onHostDestroyed();
    }

    default void showTooltip(String text, int y) {
    }

    /**
     * The message's offset arrives as the tooltip's y.
     */
    @Override
    default void showMessage(String text, int offset) {
        showTooltip(text, offset);
    }

    default void onCameraStopped() {
    }

    default void onTouchIdle() {
    }

    default boolean onGestureIntercepted(boolean interceptVertical, boolean interceptHorizontal, float rawX, float rawY, float x, float y, float scale) {
        return false;
    }

    /**
     * The gesture's answer is whatever onGestureIntercepted returns, which is false unless an
     * implementer overrides it.
     */
    @Override
    default boolean onScaleGesture(boolean interceptVertical, boolean interceptHorizontal, float rawX, float rawY, float x, float y, float scale) {
        return onGestureIntercepted(interceptVertical, interceptHorizontal, rawX, rawY, x, y, scale);
    }
}
