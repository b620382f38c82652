/*
 * The raw touch stream is handled here instead of a click listener. On down, alpha drops to half;
 * on up or cancel it is restored. The call to action fires only when the finger lifts inside the
 * view.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// The call-to-action bar of a collection row: dims while pressed and follows the call to action on release.
public final class CollectionCtaTouchListener implements View.OnTouchListener {
    public final CollectionBinder binder;
    public final CollectionCtaHolder holder;
    public final FeedItem item;
    public final CarouselState state;

    public CollectionCtaTouchListener(CollectionBinder binder, CollectionCtaHolder holder, FeedItem item, CarouselState state) {
        this.binder = binder;
        this.holder = holder;
        this.item = item;
        this.state = state;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.setAlpha(0.5f);
                // Returning true on down claims the gesture, so this listener also receives the
                // later up and cancel events.
                return true;
            case MotionEvent.ACTION_UP:
                view.setAlpha(1.0f);
                // Coordinates are relative to the view, so a release dragged outside its 0..width
                // by 0..height box restores alpha without firing the call to action.
                if (event.getX() >= 0 && event.getX() < view.getWidth() && event.getY() >= 0 && event.getY() < view.getHeight()) {
                    this.binder.itemActions.onCtaClicked(this.item, this.state);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setAlpha(1.0f);
                return true;
            // Other actions, such as moves, are consumed as well and leave alpha as it is.
            default:
                return true;
        }
    }
}
