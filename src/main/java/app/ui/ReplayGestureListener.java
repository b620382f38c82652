package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.ReelSwipeListener;

// Reads a story or live replay page's gestures: a tap navigates, a long press holds, a sideways drag scrubs and a vertical fling swipes.
public final class ReplayGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ReelSwipeListener listener;
    public final int minFlingVelocity;
    public boolean scrubbing;

    public ReplayGestureListener(Context context, ReelSwipeListener listener) {
        this.listener = listener;
        this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        this.listener.onNavigationTap(event.getX(), event.getY());
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        this.listener.onLongPress(event.getX(), event.getY());
        // The viewer starts a hold as it starts a scrub, and both end when the finger lifts.
        this.scrubbing = true;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        if (this.scrubbing || Math.abs(move.getX() - down.getX()) > Math.abs(move.getY() - down.getY())) {
            this.scrubbing = this.listener.onScrub(move.getX(), move.getY());
        }
        return this.scrubbing;
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        if (this.scrubbing || Math.abs(velocityY) <= Math.abs(velocityX) || Math.abs(velocityY) < this.minFlingVelocity) {
            return false;
        }
        if (velocityY > 0) {
            return this.listener.onSwipeDown(up.getX() - down.getX(), up.getY() - down.getY());
        }
        return this.listener.onSwipeUp(down, up, velocityX, velocityY);
    }
}
