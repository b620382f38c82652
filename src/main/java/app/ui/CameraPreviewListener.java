package app.ui;

// The camera preview as the face effect tray tells it of effects and of the tray's movement.
public interface CameraPreviewListener {
    default void onEffectPrioritized() {
    }

    default void onEffectStarted() {
    }

    default void onEffectApplied(Effect effect) {
        onEffectSelected(effect);
    }

    default void setEnabledForEffects(boolean enabled) {
        setShutterEnabled(enabled);
    }

    default void onTrayOffsetChanged(float progress, int trayHeight) {
        onKeyboardSlide(progress, trayHeight);
    }

    void onNewEffectsAvailable();

    void onEffectSelected(Effect effect);

    void setShutterEnabled(boolean enabled);

    void onKeyboardSlide(float progress, int trayHeight);

    void onShakePreview(String message, int offset);
}
