package app.ui;

// The camera engine's own callback, shared by every camera: what the engine reports goes to the log, a failure as an error.
public final class DefaultCameraCallback implements CameraCallback {
    @Override
    public final void onSuccess(Object result) {
        Logger.log("CameraFactory", "camera: " + result);
    }

    @Override
    public final void onError(Exception exception) {
        SoftErrorReporter.report("CameraFactory", "camera error: " + exception);
    }
}
