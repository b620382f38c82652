/*
 * Sets up swipe-to-reply on a RecyclerView. A single listener object both intercepts item touches
 * and tracks child attach and detach, a gesture detector feeds the gesture listener, and a spring
 * with overshoot clamping reports its updates through ReplySwipeCallback. The reply threshold is
 * the timestamp column width, positive in RTL and negative in LTR, so the swipe direction mirrors
 * the layout.
 */
package app.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;

import info.greensoft.igplus.R;

public final class ReplySwipeTouchHelper {

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * gesture detector is created.
     */
    public final ReplyGestureListener gestureListener = new ReplyGestureListener(this);
    public final boolean isRtl;

    public final RecyclerView recyclerView;
    public GestureDetector gestureDetector;
    public final float replyThreshold;
    public float currentOffset;
    public final Spring swipeAnimator;
    private final ItemTouchListener touchListener;


    public ReplySwipeTouchHelper(final RecyclerView target) {
        touchListener = new ReplyTouchListener(this);
        recyclerView = target;
        gestureDetector = new GestureDetector(recyclerView.getContext(), this.gestureListener);
        // The same listener object is registered twice, once for touch interception and once for
        // child attach-state changes.
        recyclerView.addOnItemTouchListener(this.touchListener);
        recyclerView.addOnChildAttachStateChangeListener(this.touchListener);

        Context targetContext = target.getContext();
        isRtl = LayoutDirectionUtils.isRtl(targetContext);
        int dimensionPixelSize = targetContext.getResources().getDimensionPixelSize(R.dimen.direct_row_message_timestamp_width);
        // For example, a width of 60 px gives a threshold of -60 in LTR and 60 in RTL.
        replyThreshold = isRtl ? dimensionPixelSize : -dimensionPixelSize;

        Spring swipeAnimator = SpringSystem.get().createSpring();
        swipeAnimator.overshootClamping = true;
        // addListener returns the spring itself, so the field holds the same spring that was
        // configured above.
        this.swipeAnimator = swipeAnimator.addListener(new ReplySwipeCallback(this));
    }
}
