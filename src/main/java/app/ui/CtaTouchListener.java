/*
 * Drives a feed call-to-action row's pressed look from raw touches. Down sets the carousel state's
 * highlight and cancel clears it. Up also clears it and opens the call to action only when the
 * finger lifts inside the view.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Pressing a feed post's call-to-action row colours it; lifting the finger on it opens the call to action.
public final class CtaTouchListener implements View.OnTouchListener {
    public final FeedCtaPresenter presenter;
    public final CtaViewHolder holder;
    public final CarouselState state;
    public final FeedItem item;

    public CtaTouchListener(FeedCtaPresenter presenter, CtaViewHolder holder, CarouselState state, FeedItem item) {
        this.presenter = presenter;
        this.holder = holder;
        this.state = state;
        this.item = item;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.state.setHighlighted(true);
                // Returning true on down claims the gesture, so the later up and cancel events
                // reach this listener.
                return true;
            case MotionEvent.ACTION_UP:
                this.state.setHighlighted(false);
                // Coordinates are view-relative, so lifting at x equal to the width, or at any
                // negative point, counts as outside and opens nothing.
                if (event.getX() >= 0 && event.getX() < view.getWidth() && event.getY() >= 0 && event.getY() < view.getHeight()) {
                    this.presenter.callbacks.onCtaClicked(this.item, this.state, this.state.selectedPosition);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                this.state.setHighlighted(false);
                return true;
            default:
                return true;
        }
    }
}
