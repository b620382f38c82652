package app.ui;

// Told when the camera's editing state machine moves from one state to another, and by which event.
public interface KeyboardHeightListener {
    default void onStateChanged(Object from, Object to, Object event) {
    }
}
