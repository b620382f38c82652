package app.ui;

// Told how far a camera zoom transition has gone, from 0 to 1.
public interface ZoomListener {
    default void onTransitionProgress(float progress) {
    }
}
