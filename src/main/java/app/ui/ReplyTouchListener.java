package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

// Hands a thread's touches to its swipe gesture; the list keeps them once the rows move sideways, and on release they
// spring back. A row that comes on meanwhile takes the rows' offset.
public final class ReplyTouchListener implements ItemTouchListener {
    private final ReplySwipeTouchHelper helper;

    public ReplyTouchListener(ReplySwipeTouchHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        this.helper.gestureDetector.onTouchEvent(event);
        return this.helper.currentOffset != 0;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        this.helper.gestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.helper.currentOffset = 0;
            this.helper.swipeAnimator.setEndValue(0);
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        ReplySwipeCallback.offset(this.helper, this.helper.recyclerView.getChildViewHolder(view), (float) this.helper.swipeAnimator.getCurrentValue());
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        ReplySwipeCallback.offset(this.helper, this.helper.recyclerView.getChildViewHolder(view), 0);
    }
}
