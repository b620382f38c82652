package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Touches on the end screen stay on it; a tap outside its buttons goes to the callback.
public final class CallEndTouchListener implements View.OnTouchListener {
    public UserFeedbackClicks callback;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && this.callback != null) {
            this.callback.onTap();
        }
        return true;
    }
}
