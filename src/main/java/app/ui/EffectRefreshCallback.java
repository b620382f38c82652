package app.ui;

// Rebuilds the face effect tray when the effects provider has applied an effect.
public final class EffectRefreshCallback implements ComposerCallback {
    public final FaceEffectPickerController controller;

    public EffectRefreshCallback(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onComplete(boolean success) {
        FaceEffectPickerController.updateEffects(this.controller, this.controller.effectsProvider.getEffects());
    }
}
