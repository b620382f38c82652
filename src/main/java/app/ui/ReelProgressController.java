package app.ui;

import android.content.Context;

/** Shows and dismisses the viewer's progress overlay and tells whether it is handling a swipe. */
public class ReelProgressController {
    public final Context context;
    private boolean visible;
    private boolean handlingSwipe;

    public ReelProgressController(Context context) {
        this.context = context;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Hides the viewer's progress and chrome (a scrub) with the overlay, or shows them again (the keyboard gone), which puts up no overlay that takes taps. */
    public void setVisible(boolean visible) {
        if (!visible) {
            this.visible = false;
            handlingSwipe = false;
        }
    }

    public boolean isHandlingSwipe() {
        return visible && handlingSwipe;
    }

    public boolean dismiss(boolean animate) {
        if (!visible) {
            return false;
        }
        setVisible(false);
        return true;
    }
}
