/*
 * Shows the holder's `avatar` view as the press overlay when a finger goes down, and hides it on
 * release or cancel.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Shows a grid video cell's pressed overlay while a finger is down on it.
public final class VideoTouchListener implements View.OnTouchListener {
    public final VideoItemViewHolder holder;

    public VideoTouchListener(VideoItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The masked action drops the pointer index bits, so these cases match any pointer.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.holder.avatar.setVisibility(View.VISIBLE);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel is handled too, so the overlay does not stay up when a parent such as a
            // scrolling list takes over the gesture.
            case MotionEvent.ACTION_CANCEL:
                this.holder.avatar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
