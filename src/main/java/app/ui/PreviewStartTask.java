/*
 * Relays a preview-start success to the controller's preview state listener, but only when that
 * listener is itself a CameraCallback; failures are reported as soft errors under the controller's
 * tag.
 */
package app.ui;

// The camera engine's preview started again: the camera's preview state listener hears it.
public final class PreviewStartTask implements CameraCallback {
    public final OpticController controller;

    public PreviewStartTask(OpticController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(Object facing) {
        // A null listener, or one of another type, is passed over without notice, because
        // instanceof is false for both.
        if (this.controller.previewStateListener instanceof CameraCallback) {
            ((CameraCallback) this.controller.previewStateListener).onSuccess(facing);
        }
    }

    @Override
    public final void onError(Exception exception) {
        SoftErrorReporter.report(OpticController.TAG, "preview start failed: " + exception);
    }
}
