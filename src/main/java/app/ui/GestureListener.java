package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

// A tap on a collapsed live comment list expands it.
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final LiveCommentsView commentsView;

    public GestureListener(LiveCommentsView commentsView) {
        this.commentsView = commentsView;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return LiveCommentsView.expand(this.commentsView);
    }
}
