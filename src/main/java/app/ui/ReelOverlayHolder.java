package app.ui;

import android.view.View;
import android.view.animation.Animation;

// The overlay shown over a story page between reels, and the fade that hides it.
public final class ReelOverlayHolder {
    public final View view;
    public boolean hidden;
    public Animation fadeOutAnimation;

    public ReelOverlayHolder(View view) {
        this.view = view;
    }
}
