package app.ui;

// The camera's effect changed: the camera screen takes the newly selected effect.
public final class EffectChangedEventListener implements EventListener {
    public final CameraViewController controller;

    public EffectChangedEventListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        this.controller.onEffectSelected(this.controller.effectsManager.getSelectedEffect());
    }
}
