/*
 * Each callback has an empty default, so an implementer overrides only the ones it needs; the six
 * methods form three pairs (keyboard, offset and scroll), each taking a value and a flag.
 */
package app.ui;

/** Told when the keyboard, and with it the editor, moves. */
public interface EditorStateListener {
    default void onKeyboardHeightChanged(int keyboardHeight, boolean visible) {
    }

    default void onKeyboardChanged(int keyboardHeight, boolean visible) {
    }

    default void onEditorOffset(int offset, boolean visible) {
    }

    default void onOffsetChanged(int offset, boolean visible) {
    }

    default void onScrollOffsetChanged(int offset, boolean open) {
    }

    default void onScrollChanged(int offset, boolean open) {
    }
}
