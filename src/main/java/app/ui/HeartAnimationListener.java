package app.ui;

import android.view.View;

/** Shows a heart animation's steps on the heart's view. */
public final class HeartAnimationListener implements HeartAnimatorCallback {
    private final View heart;

    public HeartAnimationListener(View heart) {
        this.heart = heart;
    }

    @Override
    public void onHeartUpdate(float scale, float alpha) {
        this.heart.setScaleX(scale);
        this.heart.setScaleY(scale);
        this.heart.setAlpha(alpha);
    }
}
