/*
 * Capture-host lifecycle hooks; every one defaults to nothing, so implementers override only those
 * they need.
 */
package app.ui;

// Receives the capture host's lifecycle.
public interface LifecycleCallbacks {
    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onConfigChanged() {
    }

    default void onHidden() {
    }

    default void onShown() {
    }
}
