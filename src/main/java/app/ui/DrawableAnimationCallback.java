package app.ui;

// Told when an animated or loading drawable changes state (its animation moved on, or its image finished loading).
public interface DrawableAnimationCallback {
    void onAnimationChanged();

    default void onLoaded() {
        onAnimationChanged();
    }
}
