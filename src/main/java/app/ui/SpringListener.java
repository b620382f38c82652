/*
 * Every method has an empty or forwarding default, so an implementer overrides only the hooks it
 * needs. Spring calls only onSpringUpdate, onSpringAtRest, onSpringActivate and
 * onSpringEndStateChange; each of these defaults passes the call down a chain of named hooks.
 * Overriding a method higher in a chain replaces the defaults below it, so those hooks are not
 * called unless the override calls them itself.
 */
package app.ui;

// Receives the steps of a Spring: each update, coming to rest, starting to move and a new end value.
public interface SpringListener {
    default void onSpringUpdate(Spring spring) {
        onAnimationUpdate(spring);
    }

    default void onSpringAtRest(Spring spring) {
        onAnimationEnd(spring);
    }

    default void onSpringActivate(Spring spring) {
        onAnimationStart(spring);
    }

    /**
     * Calls onEndStateChange and then onSheetStateB.
     */
    default void onSpringEndStateChange(Spring spring) {
        onEndStateChange(spring);
        onSheetStateB(spring);
    }

    /**
     * No default here and nothing in Spring calls this or onAnimationCancel, onSpringStart or
     * onSpringEnd.
     */
    default void onSpringEndState(Spring spring) {
    }

    default void onAnimationStart(Spring spring) {
        onActivate(spring);
        onSpringActivated(spring);
        onShown(spring);
        onSheetStateA(spring);
    }

    /**
     * Coming to rest reaches five hooks in this order.
     */
    default void onAnimationEnd(Spring spring) {
        onAtRest(spring);
        onSpringAtEnd(spring);
        onSheetHidden(spring);
        onStateChanged(spring);
        onIdle(spring);
    }

    default void onAnimationCancel(Spring spring) {
    }

    default void onAnimationUpdate(Spring spring) {
        onUpdate(spring);
        onSheetMoved(spring);
        onSheetProgress(spring);
    }

    default void onSpringStart(Spring spring) {
    }

    default void onSpringEnd(Spring spring) {
    }

    default void onUpdate(Spring spring) {
    }

    default void onSheetMoved(Spring spring) {
    }

    default void onSheetProgress(Spring spring) {
    }

    default void onActivate(Spring spring) {
    }

    default void onSpringActivated(Spring spring) {
    }

    default void onShown(Spring spring) {
    }

    default void onSheetStateA(Spring spring) {
    }

    default void onAtRest(Spring spring) {
    }

    default void onSpringAtEnd(Spring spring) {
    }

    default void onSheetHidden(Spring spring) {
    }

    default void onStateChanged(Spring spring) {
    }

    default void onIdle(Spring spring) {
    }

    default void onEndStateChange(Spring spring) {
    }

    default void onSheetStateB(Spring spring) {
    }
}
