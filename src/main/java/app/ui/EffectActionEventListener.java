package app.ui;

// An effect asks the camera to act: take a photo, or shake the preview.
public final class EffectActionEventListener implements EventListener {
    public final CameraViewController controller;

    public EffectActionEventListener(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        EffectActionEvent action = (EffectActionEvent) event;
        if ("take_photo".equals(action.action)) {
            this.controller.takePhoto();
        } else if ("shake".equals(action.action)) {
            this.controller.onShakePreview(action.arguments, 20);
        }
    }
}
