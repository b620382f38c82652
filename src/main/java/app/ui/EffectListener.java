package app.ui;

/** Told when the camera's effect display mode changes. */
public interface EffectListener {
    default void onDisplayModeChanged(String effectId, int mode) {
    }
}
