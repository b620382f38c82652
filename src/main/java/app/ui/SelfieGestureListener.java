package app.ui;

/** Told how the user moves, pinches and turns the selfie sticker's frame, and which sticker its shutter placed. */
public interface SelfieGestureListener {
    void onScale(float scale);

    void onRotate(float rotation);

    void onTranslateY(float dy);

    void onTranslateX(float dx);

    void onFilterSelected(int index);
}
