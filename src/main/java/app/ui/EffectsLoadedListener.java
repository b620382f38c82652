package app.ui;

// Fills the face effect tray once the camera's effects are loaded.
public final class EffectsLoadedListener implements EventListener {
    public final FaceEffectPickerController controller;

    public EffectsLoadedListener(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        this.controller.onFaceEffectsLoaded();
    }
}
