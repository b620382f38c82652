/*
 * Lets links inside a sponsored story's text view take taps. Both callbacks ask the
 * LinkTouchHelper for the ClickableSpan under the touch in textHolder.textView. onDown claims the
 * gesture only when a link lies under the finger, and onSingleTapUp runs that span's onClick with
 * the text view. When there is no link, both return false, so the touch is left to the other
 * handlers.
 */
package app.ui;

import android.text.style.ClickableSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;

// Taps on a sponsored story's overlay text: a tap on a link opens it, any other tap goes on to the story viewer.
public class ReelGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final SponsoredTextHolder textHolder;
    public final ReelEventListener videoController;
    public final LinkTouchHelper linkTouchHelper;
    public final ReelRingState ringState;
    public final ReelItem item;

    public ReelGestureListener(SponsoredTextHolder textHolder, ReelEventListener videoController, LinkTouchHelper linkTouchHelper,
                               ReelRingState ringState, ReelItem item) {
        this.textHolder = textHolder;
        this.videoController = videoController;
        this.linkTouchHelper = linkTouchHelper;
        this.ringState = ringState;
        this.item = item;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return findLink(event) != null;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        ClickableSpan link = findLink(event);
        if (link == null) {
            return false;
        }
        link.onClick(this.textHolder.textView);
        return true;
    }

    private ClickableSpan findLink(MotionEvent event) {
        return this.linkTouchHelper.findLink(this.textHolder.textView, event);
    }
}
