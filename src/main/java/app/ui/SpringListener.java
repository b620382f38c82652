package app.ui;

// Receives the steps of a Spring: each update, coming to rest, starting to move and a new end value.
public interface SpringListener {
    default void onSpringUpdate(Spring spring) {
    }

    default void onSpringAtRest(Spring spring) {
    }

    default void onSpringActivate(Spring spring) {
    }

    default void onSpringEndStateChange(Spring spring) {
    }

    default void onSpringEndState(Spring spring) {
    }
}
