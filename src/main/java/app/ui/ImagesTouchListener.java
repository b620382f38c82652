package app.ui;

import android.view.MotionEvent;
import android.view.View;

// While a finger is on the photo pager, the list around it does not take the swipe for a scroll.
public final class ImagesTouchListener implements View.OnTouchListener {
    private final ImagesHolder holder;

    public ImagesTouchListener(ImagesHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (this.holder.viewPager.getParent() != null) {
            this.holder.viewPager.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
