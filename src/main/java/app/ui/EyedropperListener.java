/*
 * Every callback has an empty default, so an implementer overrides only the events it needs; the
 * colour callbacks carry the colour as an int.
 */
package app.ui;

/** Told as the eyedropper picker opens, samples colors and closes. */
public interface EyedropperListener {
    default void onPickerShown() {
    }

    default void onPickerHidden() {
    }

    default void onPickerOpened() {
    }

    default void onPickerClosed() {
    }

    default void onSampleStart() {
    }

    default void onSampleChanged(int color) {
    }

    default void onColorSampled(int color) {
    }

    default void onColorSelected(int color) {
    }

    default void onColourPicked(int color) {
    }

    default void onTouchReleased(int color) {
    }
}
