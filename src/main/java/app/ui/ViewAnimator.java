/*
 * Spring-driven view animator, configured through chained setters and then started. of returns the
 * one instance stored on a view under the view_animator tag and creates it on first use, so
 * repeated calls for one view share state. Setters record from and to values and raise a
 * per-property flag. start runs the SheetAnimator, which has a PropertyAnimationListener holding
 * this instance registered on it. reset stops the spring, restores the default config, clears
 * flags, tags and listeners, and cancels any pending end listener. Static helpers fade groups of
 * views in or out.
 */
package app.ui;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

public final class ViewAnimator extends AnimatorBase {
    /**
     * Default spring, restored by reset; setAnimated(true) swaps in the 120, 4 config instead.
     */
    public static final SpringConfig defaultSpring = SpringConfig.create(40.0d, 7.0d);
    public AnimationEndListener2 listener;
    public ViewAnimatorStartListener startListener;
    public final View view;
    /**
     * Created once per instance, and since of caches instances on the view, each view keeps one
     * spring across all its animations.
     */
    public final SheetAnimator animator = ViewerComponent.getInstance().createAnimator().setConfig(defaultSpring).addListener(new PropertyAnimationListener(this));
    public ViewAnimatorEndListener endListener;
    public float fromAlpha;
    public float fromAlphaHold;
    public float fromRotation;
    public float fromScale;
    public float fromTranslationX;
    public float fromTranslationY;
    public boolean positionSet = false;
    public boolean translationYSet = false;
    public boolean scaleSet = false;
    public boolean translationSet = false;
    public boolean alphaSet = false;
    public boolean rotationSet = false;
    /**
     * -1 means no tag is set; reset returns both fields to -1.
     */
    public int startTag = -1;
    public int endTag = -1;
    public float alphaEnd = 0.0f;
    public float scaleEndY = 0.0f;
    public float scaleEndX = 0.0f;
    public float rotationEnd = 0.0f;
    public float translationYEnd = 0.0f;
    public float currentValue = 0.0f;
    private float velocity = 0.0f;
    /**
     * Passed to the spring as its current value by start and then cleared to 0, so a value set
     * here affects only the next start.
     */
    public float startDelay = 0.0f;
    public float rotationDegrees = 0.0f;
    public float toRotation = 0.0f;
    public float translationXEnd = 0.0f;

    private ViewAnimator(View view) {
        this.view = view;
    }

    /**
     * Linear interpolation: lerp(10, 20, 0.25) = 10 + 10 × 0.25 = 12.5. Fractions outside 0 to 1
     * extrapolate.
     */
    public static float lerp(float start, float end, float fraction) {
        return ((end - start) * fraction) + start;
    }

    public final ViewAnimator alphaFromTo(float from, float to) {
        this.alphaSet = true;
        this.fromAlpha = from;
        this.alphaEnd = to;
        return this;
    }

    public final ViewAnimator alphaTo(float f) {
        this.alphaSet = true;
        // The start alpha is read when alphaTo is called, not when start runs.
        this.fromAlpha = this.view.getAlpha();
        this.alphaEnd = f;
        return this;
    }

    public final ViewAnimator reset() {
        this.animator.stop();
        SheetAnimator sheetAnimator = this.animator;
        sheetAnimator.setConfig(defaultSpring);
        sheetAnimator.autoReverse = false;
        this.positionSet = false;
        this.translationYSet = false;
        this.scaleSet = false;
        this.translationSet = false;
        this.alphaSet = false;
        this.rotationSet = false;
        this.startTag = -1;
        this.endTag = -1;
        this.startListener = null;
        this.listener = null;
        // A pending end listener is told of the cancel before it is dropped, so code waiting on it
        // still hears back.
        ViewAnimatorEndListener viewAnimatorEndListener = this.endListener;
        if (viewAnimatorEndListener != null) {
            viewAnimatorEndListener.onCancel();
        }
        this.endListener = null;
        return this;
    }

    public final ViewAnimator rotateTo(float f, float f2, float f3) {
        this.scaleSet = true;
        this.fromRotation = f;
        this.rotationEnd = f2;
        this.rotationDegrees = f3;
        return this;
    }

    public final ViewAnimator scaleTo(float f, float f2, float f3) {
        this.translationSet = true;
        this.fromTranslationY = f;
        this.scaleEndY = f2;
        this.scaleEndX = f3;
        return this;
    }

    /**
     * scaleXTo and scaleX go through rotateTo, and scaleYTo and scaleY go through scaleTo, so
     * their values land in those methods' fields.
     */
    public final ViewAnimator scaleXTo(float f, float f2) {
        return rotateTo(this.view.getScaleX(), f, f2);
    }

    public final ViewAnimator scaleYTo(float f, float f2) {
        return scaleTo(this.view.getScaleY(), f, f2);
    }

    public final ViewAnimator setAutoReverse(boolean autoReverse) {
        this.animator.autoReverse = autoReverse;
        return this;
    }

    public final ViewAnimator setSpringConfig(SpringConfig springConfig) {
        this.animator.setConfig(springConfig);
        return this;
    }

    public final ViewAnimator setVelocity(float f) {
        // Only the magnitude is kept. start consumes it and resets it to 0.
        this.velocity = Math.abs(f);
        return this;
    }

    public final ViewAnimator start() {
        // Re-tagging makes of return this instance again even if the tag was replaced since it was
        // created.
        this.view.setTag(info.greensoft.igplus.R.id.view_animator, this);
        // Stops any running spring first, so each start begins again from startDelay.
        this.animator.stop();
        this.animator.setCurrentValue(this.startDelay).setEndValue(1.0d).setVelocity(this.velocity);
        this.startDelay = 0.0f;
        this.velocity = 0.0f;
        return this;
    }

    public final ViewAnimator translationXFromTo(float from, float to) {
        this.positionSet = true;
        this.fromTranslationX = from;
        this.translationXEnd = to;
        return this;
    }

    public final ViewAnimator translationYFromTo(float from, float to) {
        this.translationYSet = true;
        this.fromAlphaHold = from;
        this.translationYEnd = to;
        return this;
    }

    public final ViewAnimator setAnimated(boolean animated) {
        return setSpringConfig(animated ? SpringConfig.create(120.0d, 4.0d) : defaultSpring);
    }

    /**
     * Starts offset from the resting translation and springs back to it. For example, at
     * translationX 5 with offset 20, it runs from 25 back to 5.
     */
    public final ViewAnimator shake(float offset) {
        float rest = this.view.getTranslationX();
        return translationXFromTo(rest + offset, rest);
    }

    public static ViewAnimator animate(View view) {
        return of(view);
    }

    public final ViewAnimator cancel() {
        this.animator.stop();
        return this;
    }

    public final ViewAnimator cancelRunning(boolean cancel) {
        return cancel ? cancel() : this;
    }

    /**
     * clearVisibility is not read; this behaves exactly like reset().
     */
    public final ViewAnimator reset(boolean clearVisibility) {
        return reset();
    }

    public final ViewAnimator translationX(float from, float to) {
        return translationXFromTo(from, to);
    }

    public final ViewAnimator translationY(float to) {
        return translationYTo(to);
    }

    public final ViewAnimator scaleX(float from, float to, float pivot) {
        return rotateTo(from, to, pivot);
    }

    public final ViewAnimator scaleY(float from, float to, float pivot) {
        return scaleTo(from, to, pivot);
    }

    public static ViewAnimator of(View view) {
        // Returns the cached animator when the view already has one, so settings from earlier
        // calls persist until reset.
        ViewAnimator viewAnimator = (ViewAnimator) view.getTag(info.greensoft.igplus.R.id.view_animator);
        if (viewAnimator != null) {
            return viewAnimator;
        }
        ViewAnimator newAnimator = new ViewAnimator(view);
        view.setTag(info.greensoft.igplus.R.id.view_animator, newAnimator);
        return newAnimator;
    }

    /**
     * When animate is true, each view fades toward alpha 0 with autoReverse on and gets a
     * HideViewListener for that view.
     */
    public static void setViewsHidden(boolean animate, View... viewArr) {
        for (View view : viewArr) {
            if (animate) {
                ViewAnimator viewAnimator = of(view).alphaTo(0.0f).setAutoReverse(true);
                viewAnimator.listener = new HideViewListener(view);
                viewAnimator.start();
            } else {
                // The non-animated path hides at once and leaves alpha at 0.
                view.setVisibility(View.GONE);
                // reset stops any running fade and cancels its end listener before alpha is forced
                // to 0.
                of(view).reset();
                view.setAlpha(0.0f);
            }
        }
    }

    public final ViewAnimator translationYTo(float f) {
        return translationYFromTo(this.view.getTranslationY(), f);
    }

    public static void setViewsShown(boolean animate, AnimationEndListener2 animationEndListener2, View... viewArr) {
        Set pendingViews;
        // The shared set is built only when a listener is given. It holds every view of this call,
        // and each ShowViewListener receives that same set.
        if (animationEndListener2 != null) {
            pendingViews = new HashSet<>();
            for (int i = 0; i < viewArr.length; i++) {
                pendingViews.add(viewArr[i]);
            }
        } else {
            pendingViews = null;
        }
        for (View view : viewArr) {
            if (animate) {
                // Made visible before the fade starts, so the rise to alpha 1 can be seen.
                view.setVisibility(View.VISIBLE);
                ShowViewListener showViewListener = animationEndListener2 != null ? new ShowViewListener(pendingViews, view, animationEndListener2) : null;
                ViewAnimator viewAnimator = of(view).alphaTo(1.0f);
                viewAnimator.listener = showViewListener;
                viewAnimator.setAutoReverse(true).start();
            } else {
                // The non-animated path shows the view at once at full alpha.
                view.setVisibility(View.VISIBLE);
                of(view).reset();
                view.setAlpha(1.0f);
            }
        }
    }

    public static void setViewsVisible(boolean animate, View... viewArr) {
        // Same as setViewsShown with no completion listener.
        setViewsShown(animate, null, viewArr);
    }
}
