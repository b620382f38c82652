/*
 * Turns SpringListener callbacks into no-op hooks that subclasses override. On activation,
 * onAnimStart runs and then onAnimationStart. On each update, applyBlurProgress, onAnimUpdate and
 * onAnimationUpdate run in that order. At rest, onAnimEnd runs and then onAnimationEnd.
 */
package app.ui;

// A spring listener whose subclasses override only the steps they need: start, each update and the end.
public abstract class AnimatorBase implements SpringListener {
    @Override
    public void onSpringActivate(Spring spring) {
        onAnimStart(spring);
        onAnimationStart(spring);
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // applyBlurProgress runs before both update hooks, so they see whatever it set.
        applyBlurProgress(spring);
        onAnimUpdate(spring);
        onAnimationUpdate(spring);
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        onAnimEnd(spring);
        onAnimationEnd(spring);
    }

    public void applyBlurProgress(Spring spring) {
    }

    public void onAnimStart(Spring spring) {
    }

    public void onAnimUpdate(Spring spring) {
    }

    public void onAnimEnd(Spring spring) {
    }

    public void onAnimationStart(Spring spring) {
    }

    public void onAnimationUpdate(Spring spring) {
    }

    public void onAnimationEnd(Spring spring) {
    }
}
