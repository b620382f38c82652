/*
 * Drives a bounce by applying the spring's current value as the view's X and Y scale about its
 * centre, and clears the view's bouncer tag when the spring comes to rest.
 */
package app.ui;

import info.greensoft.igplus.R;

/**
 * Spring listener that scales the bounced view with the spring's value.
 */
public final class BouncerAnimationListener extends AnimatorBase {
    public final ViewBouncer bouncer;

    public BouncerAnimationListener(ViewBouncer bouncer) {
        this.bouncer = bouncer;
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
        this.bouncer.targetView.setTag(R.id.view_bouncer, null);
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        // The spring can overshoot below zero, so the value is clamped at 0 to keep the scale from
        // going negative, which would flip the view.
        float scale = (float) Math.max(0.0d, spring.getCurrentValue());
        // The pivot is recomputed on every update from the current width and height, so the view
        // stays centred even if it is resized during the bounce.
        this.bouncer.targetView.setPivotX(((float) this.bouncer.targetView.getWidth()) / 2.0f);
        this.bouncer.targetView.setPivotY(((float) this.bouncer.targetView.getHeight()) / 2.0f);
        this.bouncer.targetView.setScaleX(scale);
        this.bouncer.targetView.setScaleY(scale);
    }
}
