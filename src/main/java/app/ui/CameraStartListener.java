package app.ui;

// Puts the selected face effect back on when the camera starts again.
public final class CameraStartListener implements EventListener {
    public final FaceEffectPickerController controller;

    public CameraStartListener(FaceEffectPickerController controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Event event) {
        if (!this.controller.selectedEffect.equals(this.controller.noEffect)) {
            FaceEffectPickerController.selectEffect(this.controller, this.controller.selectedEffect, "camera_start");
        }
    }
}
