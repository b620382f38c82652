/*
 * Each swipe phase goes to the layout's footer controller, which is read anew on every call, so a
 * footer bound after this handler was built starts getting swipes at once.
 */
package app.ui;

// Hands a canvas list's swipes on to its swipe-to-open footer, once one is bound.
public final class CanvasTouchHandler implements SwipeGestureCallback {
    private final CanvasLayout layout;

    public CanvasTouchHandler(CanvasLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onSwipeStart(SwipeEvent event, float distance, int direction) {
        // With no footer bound, the swipe is not claimed and false is returned; move and release
        // then find the controller null and do nothing.
        return this.layout.footerController != null && this.layout.footerController.onSwipeStart(event, distance, direction);
    }

    @Override
    public final void onSwipeMove(SwipeEvent event, float distance) {
        if (this.layout.footerController != null) {
            this.layout.footerController.onSwipeMove(event, distance);
        }
    }

    @Override
    public final void onSwipeRelease(SwipeEvent event, float distance, float velocityY) {
        if (this.layout.footerController != null) {
            this.layout.footerController.onSwipeRelease(event, distance, velocityY);
        }
    }
}
