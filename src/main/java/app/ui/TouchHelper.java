package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Shrinks a view a little while it is pressed, as touch feedback, and restores it on release.
public final class TouchHelper implements View.OnTouchListener {
    private final View view;
    private final float pressedScale;
    private boolean enabled = true;

    public TouchHelper(View view, float pressedScale) {
        this.view = view;
        this.pressedScale = pressedScale;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            reset();
        }
    }

    public void reset() {
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.view.setScaleX(this.pressedScale);
                this.view.setScaleY(this.pressedScale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        return false;
    }
}
