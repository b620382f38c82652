/*
 * Turns scrolls into the helper's shared currentOffset and sets that value on the helper's
 * swipeAnimator.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// A sideways drag over a thread: its rows follow it, as far as the width of their time.
public final class ReplyGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final ReplySwipeTouchHelper helper;

    public ReplyGestureListener(ReplySwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY) {
        // A drag starts only when it is more sideways than vertical; once the offset is nonzero,
        // vertical movement no longer stops it.
        if (start == null || (this.helper.currentOffset == 0 && Math.abs(event.getX() - start.getX()) <= Math.abs(event.getY() - start.getY()))) {
            return false;
        }
        float offset = event.getX() - start.getX();
        float threshold = this.helper.replyThreshold;
        // The offset is clamped between zero and the threshold on the threshold's side: with
        // threshold -120, a drag of -200 gives -120 and a drag of 30 gives 0.
        this.helper.currentOffset = threshold < 0 ? Math.max(threshold, Math.min(0, offset)) : Math.min(threshold, Math.max(0, offset));
        this.helper.swipeAnimator.setCurrentValue(this.helper.currentOffset);
        return true;
    }
}
