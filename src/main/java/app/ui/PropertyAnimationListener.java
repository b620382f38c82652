/*
 * Drives a ViewAnimator's view from spring callbacks. On start it applies the start visibility. On
 * every update it sets each enabled property from the spring's current value, then notifies the
 * update listener. On end it clears the view's animator tag, applies the end visibility and fires
 * the finish and end listeners.
 */
package app.ui;

import info.greensoft.igplus.R;

public final class PropertyAnimationListener extends AnimatorBase
{
    public final ViewAnimator animation;
    
    public PropertyAnimationListener(final ViewAnimator animation) {
        this.animation = animation;
    }
    
    @Override
    public final void onAnimationEnd(final Spring spring) {
        this.animation.view.setTag(R.id.view_animator, (Object)null);
        // A value of -1 in the visibility fields means the visibility is left unchanged.
        if (this.animation.endTag != -1) {
            this.animation.view.setVisibility(this.animation.endTag);
        }
        if (this.animation.listener != null) {
            this.animation.listener.onFinish();
        }
        // The end listener is cleared before it runs, so it fires only once, and a listener that
        // onEnd installs is kept rather than wiped.
        final ViewAnimatorEndListener endListener = this.animation.endListener;
        if (endListener != null) {
            this.animation.endListener = null;
            endListener.onEnd();
        }
    }
    
    @Override
    public final void onAnimationStart(final Spring spring) {
        if (this.animation.startTag != -1) {
            this.animation.view.setVisibility(this.animation.startTag);
        }
    }
    
    @Override
    public final void onAnimationUpdate(final Spring spring) {
        // Each property is written only when its flag is set. The optional pivot values use -1 to
        // mean the current pivot is kept.
        final float progress = (float)spring.getCurrentValue();
        if (this.animation.positionSet) {
            this.animation.view.setTranslationX(ViewAnimator.lerp(this.animation.fromTranslationX, this.animation.translationXEnd, progress));
        }
        if (this.animation.translationYSet) {
            this.animation.view.setTranslationY(ViewAnimator.lerp(this.animation.fromAlphaHold, this.animation.translationYEnd, progress));
        }
        if (this.animation.scaleSet) {
            if (this.animation.rotationDegrees != -1.0f) {
                this.animation.view.setPivotX(this.animation.rotationDegrees);
            }
            this.animation.view.setScaleX(ViewAnimator.lerp(this.animation.fromRotation, this.animation.rotationEnd, progress));
        }
        if (this.animation.translationSet) {
            if (this.animation.scaleEndX != -1.0f) {
                this.animation.view.setPivotY(this.animation.scaleEndX);
            }
            this.animation.view.setScaleY(ViewAnimator.lerp(this.animation.fromTranslationY, this.animation.scaleEndY, progress));
        }
        if (this.animation.alphaSet) {
            // Alpha is clamped to the range 0 to 1, because a spring can overshoot its target: a
            // value of 1.2 becomes 1.
            this.animation.view.setAlpha(Math.max(0.0f, Math.min(ViewAnimator.lerp(this.animation.fromAlpha, this.animation.alphaEnd, progress), 1.0f)));
        }
        if (this.animation.rotationSet) {
            this.animation.view.setRotation(ViewAnimator.lerp(this.animation.fromScale, this.animation.toRotation, progress));
        }
        // The listener gets the current progress on every frame, after the view's properties have
        // been set.
        if (this.animation.startListener != null) {
            this.animation.startListener.onAnimationUpdate(this.animation, progress);
        }
    }
}
