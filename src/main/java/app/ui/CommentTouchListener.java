package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// Touches on a comment row: a tap goes to the thread (it toggles the selection while comments are selected), a long press selects the comment.
public final class CommentTouchListener implements View.OnTouchListener {
    private final GestureDetector detector;

    public CommentTouchListener(final CommentRowHelper helper, Context context, CommentRowHolder holder, final Comment comment) {
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                helper.tap(comment);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                helper.longPress(comment);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.detector.onTouchEvent(event);
    }
}
