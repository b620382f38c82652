/*
 * Routes each of the four SpringListener callbacks to a family of same-named hooks, all empty by
 * default, so an implementer can override whichever name it uses. Each callback first calls one
 * hook with the plain Spring, for any spring. Only when the spring is a SheetAnimator does it cast
 * and call the SheetAnimator overloads, in the fixed order written.
 */
package app.ui;

// A listener of a Spring or SheetAnimator whose implementers name its four steps in their own ways: each step runs every name.
public interface ChannelSelectionListener extends SpringListener {
    @Override
    default void onSpringActivate(Spring spring) {
        onAnimationStart(spring);
        if (spring instanceof SheetAnimator) {
            SheetAnimator animator = (SheetAnimator) spring;
            // The cast matters: with a SheetAnimator argument, overload resolution picks the
            // SheetAnimator default below instead of calling this method again, so there is no
            // recursion.
            onSpringActivate(animator);
            onAnimationStart(animator);
            onSheetShown(animator);
        }
    }

    @Override
    default void onSpringUpdate(Spring spring) {
        onAnimationUpdate(spring);
        if (spring instanceof SheetAnimator) {
            SheetAnimator animator = (SheetAnimator) spring;
            onSpringUpdate(animator);
            onAnimationUpdate(animator);
            onReelStateChanged(animator);
        }
    }

    @Override
    default void onSpringAtRest(Spring spring) {
        // Coming to rest runs five hooks, with the tray and sheet hidden hooks after the end
        // hooks.
        onAnimationEnd(spring);
        if (spring instanceof SheetAnimator) {
            SheetAnimator animator = (SheetAnimator) spring;
            onSpringAtRest(animator);
            onAnimationEnd(animator);
            onTrayHidden(animator);
            onSheetHidden(animator);
            onSpringAtEnd(animator);
        }
    }

    @Override
    default void onSpringEndStateChange(Spring spring) {
        // An end-state change calls onAnimationCancel, and for a SheetAnimator it ends with
        // onSpringDeactivate after the slide cancel and reset hooks.
        onAnimationCancel(spring);
        if (spring instanceof SheetAnimator) {
            SheetAnimator animator = (SheetAnimator) spring;
            onSpringEndStateChange(animator);
            onSpringEndState(animator);
            onSlideCancel(animator);
            onSlideReset(animator);
            onSpringDeactivate(animator);
        }
    }

    default void onSpringActivate(SheetAnimator animator) {
    }

    default void onAnimationStart(SheetAnimator animator) {
    }

    default void onSheetShown(SheetAnimator animator) {
    }

    default void onSpringUpdate(SheetAnimator animator) {
    }

    default void onAnimationUpdate(SheetAnimator animator) {
    }

    default void onReelStateChanged(SheetAnimator animator) {
    }

    default void onSpringAtRest(SheetAnimator animator) {
    }

    default void onAnimationEnd(SheetAnimator animator) {
    }

    default void onTrayHidden(SheetAnimator animator) {
    }

    default void onSheetHidden(SheetAnimator animator) {
    }

    default void onSpringEndStateChange(SheetAnimator animator) {
    }

    default void onSpringEndState(SheetAnimator animator) {
    }

    default void onSlideCancel(SheetAnimator animator) {
    }

    default void onSlideReset(SheetAnimator animator) {
    }

    default void onSpringAtEnd(SheetAnimator animator) {
    }

    default void onSpringDeactivate(SheetAnimator animator) {
    }
}
