package app.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.Window;

// The front camera's screen flash: the overlay's fade and the window it brightens.
public final class SelfieFlashHelper {
    public ObjectAnimator animator;

    public static Window getWindow(View overlay) {
        return ((Activity) overlay.getContext()).getWindow();
    }

    public final void reset(View overlay) {
        if (this.animator != null) {
            this.animator.cancel();
            this.animator = null;
        }
        overlay.setAlpha(0.0f);
    }
}
