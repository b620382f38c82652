package app.ui;

// Told when an animated or loading drawable changes state (its animation moved on, or its image finished loading).
public interface AnimationCallback2 {
    void onAnimationChanged();

    default void onLoaded() {
        onAnimationChanged();
    }
}
