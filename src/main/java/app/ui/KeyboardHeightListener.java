package app.ui;

// Told when the soft keyboard's height changes and when the camera's editing state moves.
public interface KeyboardHeightListener {
    default void onKeyboardHeightChanged(int keyboardHeight, boolean appeared) {
    }

    default void onStateChanged(Object from, Object to, Object payload) {
    }
}
