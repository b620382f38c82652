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

    default void onSpringEndStateChange(Spring spring) {
    }

    default void onSpringEndState(Spring spring) {
    }

    default void onAnimationStart(Spring spring) {
    }

    default void onAnimationEnd(Spring spring) {
    }

    default void onAnimationCancel(Spring spring) {
    }

    default void onAnimationUpdate(Spring spring) {
    }

    default void onSpringStart(Spring spring) {
    }

    default void onSpringEnd(Spring spring) {
    }
}
