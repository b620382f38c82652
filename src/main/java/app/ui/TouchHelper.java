/*
 * As a view's touch listener, it scales the view to pressedScale on down, animated or at once, and
 * can fade it to 0.6 alpha. Up or cancel brings scale and alpha back. It always returns false, so
 * the view's own press and click handling still runs. setEnabled(false) and release both put the
 * view back through reset.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Shrinks a view a little while it is pressed, as touch feedback, and restores it on release.
public final class TouchHelper implements View.OnTouchListener {
    private final View view;
    private final float pressedScale;
    private final boolean animate;
    private final boolean fade;
    /**
     * Touches are also ignored while the view itself is disabled.
     */
    private boolean enabled = true;

    public TouchHelper(View view, float pressedScale) {
        this(view, pressedScale, false, false);
    }

    public TouchHelper(View view, float pressedScale, boolean animate, boolean fade) {
        this.view = view;
        this.pressedScale = pressedScale;
        this.animate = animate;
        this.fade = fade;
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
        if (this.fade) {
            this.view.setAlpha(1.0f);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!this.enabled || !v.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (this.animate) {
                    // The press animates in 80 ms and the release in 120 ms.
                    this.view.animate().scaleX(this.pressedScale).scaleY(this.pressedScale).setDuration(80L).start();
                } else {
                    this.view.setScaleX(this.pressedScale);
                    this.view.setScaleY(this.pressedScale);
                }
                if (this.fade) {
                    this.view.setAlpha(0.6f);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.animate) {
                    this.view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(120L).start();
                    // Alpha comes back at once, even while the scale animates back.
                    if (this.fade) {
                        this.view.setAlpha(1.0f);
                    }
                } else {
                    reset();
                }
                break;
            default:
                break;
        }
        return false;
    }

    // The view no longer gives touch feedback, and is put back as it was.
    public void release() {
        // With the listener cleared first, no later event can shrink the view after the reset.
        this.view.setOnTouchListener(null);
        reset();
    }
}
