package app.ui;

// The camera preview as the face effect tray tells it of effects and of the tray's movement.
public interface CameraPreviewListener {
    void onEffectPrioritized();

    void onEffectStarted();

    void onEffectApplied(Effect effect);

    void setEnabledForEffects(boolean enabled);

    void onTrayOffsetChanged(float progress, int trayHeight);
}
