package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Keeps the list from taking a touch that scrolls inside a survey answer's text field.
public final class CommentFieldTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getParent() != null) {
            boolean released = event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL;
            view.getParent().requestDisallowInterceptTouchEvent(!released);
        }
        return false;
    }
}
