package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Hands the touches on the live comment list to its gesture detector, leaving scrolling to the list.
public final class TouchListener implements View.OnTouchListener {
    public final LiveCommentsView commentsView;
    public final GestureDetector gestureDetector;

    public TouchListener(LiveCommentsView commentsView, GestureDetector gestureDetector) {
        this.commentsView = commentsView;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        return false;
    }
}
