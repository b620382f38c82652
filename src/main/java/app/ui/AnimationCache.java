package app.ui;

import android.view.animation.Animation;

// Animations loaded once and shared by the rows that play them.
public final class AnimationCache {
    public static Animation fadeIn;

    private AnimationCache() {
    }
}
