package app.ui;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

/**
 * The heart that pops over a liked message: it grows in, holds, then fades out, telling its listener each step. A
 * reshare as a story holds the heart shown; a message that can't take a reaction only flashes it.
 */
public final class HeartAnimationState {
    private WeakReference<HeartAnimatorCallback> listener;
    private ValueAnimator animator;

    public void setListener(WeakReference listener) {
        this.listener = listener;
    }

    public void animate(boolean canMessageReact, final boolean keepShown, boolean reverse) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = ValueAnimator.ofFloat(reverse ? 1f : 0f, reverse ? 0f : 1f);
        this.animator.setDuration(canMessageReact ? 600 : 300);
        this.animator.addUpdateListener(animation -> {
            float t = (Float) animation.getAnimatedValue();
            // Grows to 1.2 in the first third, settles to 1, then fades unless it stays shown.
            float scale = t < 0.33f ? t / 0.33f * 1.2f : 1.2f - Math.min(0.2f, (t - 0.33f));
            float alpha = keepShown || t < 0.66f ? 1f : 1f - (t - 0.66f) / 0.34f;
            HeartAnimatorCallback callback = this.listener == null ? null : this.listener.get();
            if (callback != null) {
                callback.onHeartUpdate(scale, alpha);
            }
        });
        this.animator.start();
    }
}
