package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Makes a camera button react to touch: it shrinks a little while pressed, unless told not to, and hands taps to its listener.
public final class PressHandler implements View.OnTouchListener {
    public final View view;
    public View.OnClickListener listener;
    public boolean animatePress = true;

    public PressHandler(View view) {
        this.view = view;
    }

    public final void attach() {
        this.view.setOnTouchListener(this);
        this.view.setOnClickListener(this.listener);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.animatePress) {
            int action = event.getActionMasked();
            float scale = action == MotionEvent.ACTION_DOWN ? 0.9f : 1.0f;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.animate().scaleX(scale).scaleY(scale).setDuration(100L).start();
            }
        }
        return false;
    }
}
