package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the selfie sticker's frame: one finger drags it, two pinch and turn it, and a tap without a drag turns to
 * the next frame shape.
 */
public final class SelfieGestureDetector implements View.OnTouchListener {
    /**
     * A finger that stays within 10 px of where it went down on both axes still counts as a tap.
     */
    private static final float TAP_SLOP_PX = 10f;
    public final SelfieStickerController controller;
    private float downX;
    private float downY;
    private float startSpan;
    private float startAngle;
    private float startScale;
    private float startRotation;
    private boolean moved;

    public SelfieGestureDetector(SelfieStickerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // All transforms read and write the controller's container, whichever view received the
        // touch.
        View frame = this.controller.container;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used, so moving the frame under the finger does not
                // change the measured drag.
                this.downX = event.getRawX();
                this.downY = event.getRawY();
                // The frame's translation at touch-down is kept on the controller as the base for
                // the drag.
                this.controller.startX = frame.getTranslationX();
                this.controller.startY = frame.getTranslationY();
                this.moved = false;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets up a pinch. A third or later finger leaves the
                // baseline as it was.
                if (event.getPointerCount() == 2) {
                    this.startSpan = span(event);
                    this.startAngle = angle(event);
                    this.startScale = this.controller.scale;
                    this.startRotation = frame.getRotation();
                    // Marking the gesture as moved stops the release of a pinch from counting as a
                    // tap.
                    this.moved = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The span guard avoids dividing by zero when the fingers start at the same spot
                // or no pinch baseline was taken.
                if (event.getPointerCount() >= 2 && this.startSpan > 0) {
                    // The scale follows the span's ratio to its start. For example, a start scale
                    // of 1 with the span going from 200 to 300 gives 1.5.
                    this.controller.scale = this.startScale * span(event) / this.startSpan;
                    this.controller.onScale(this.controller.scale);
                    // The rotation is the start rotation plus how far the line between the fingers
                    // has turned since the pinch began.
                    this.controller.onRotate(this.startRotation + angle(event) - this.startAngle);
                } else {
                    float dx = event.getRawX() - this.downX;
                    float dy = event.getRawY() - this.downY;
                    // Once the slop is passed, the flag stays set for the rest of the gesture.
                    this.moved |= Math.abs(dx) > TAP_SLOP_PX || Math.abs(dy) > TAP_SLOP_PX;
                    if (this.moved) {
                        // dx and dy are totals measured from the down point, not steps since the
                        // last move event.
                        this.controller.onTranslateX(dx);
                        this.controller.onTranslateY(dy);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!this.moved) {
                    // The filter index wraps around: with four filters, index 3 steps to 0.
                    SelfieStickerController.selectFilter(this.controller, (this.controller.selectedFilter + 1) % this.controller.filters.size());
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * This is the distance between pointers 0 and 1.
     */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * This is the angle in degrees of the line from pointer 0 to pointer 1, ranging from -180 to
     * 180.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
