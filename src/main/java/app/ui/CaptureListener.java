package app.ui;

// Told as the capture screen's gallery sheet slides: its open fraction and the sheet's position.
public interface CaptureListener {
    default void onOffsetChanged(float offset, float position) {
        onSlide(offset, position);
    }

    default void onSlide(float offset, float position) {
    }
}
