package app.ui;

// The camera engine zoomed to the asked percent: noted in its log; a failure is reported.
public final class FocusAtCallback implements CameraCallback {
    public final OpticCore core;

    public FocusAtCallback(OpticCore core) {
        this.core = core;
    }

    @Override
    public final void onSuccess(Object percent) {
        this.core.logger.log("zoom_to_percent", percent);
    }

    @Override
    public final void onError(Exception exception) {
        SoftErrorReporter.report(OpticController.TAG, "zoom failed: " + exception);
    }
}
