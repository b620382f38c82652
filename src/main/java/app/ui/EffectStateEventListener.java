package app.ui;

// An effect became ready: the camera screen lays out its buttons and formats again.
public final class EffectStateEventListener implements EventListener {
    public final CameraViewController controller;

    public EffectStateEventListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        if (((EffectStateEvent) event).state == EffectStateEvent.READY) {
            CameraViewController.updateCameraLayout(this.controller);
        }
    }
}
