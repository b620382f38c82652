package app.ui;

// The legacy camera's error callback, kept by the legacy engine while its camera runs (put back on each resume).
public final class FocusErrorListener extends FocusListener {
    public final LegacyOpticController controller;
    public final ErrorCallback errorCallback;

    public FocusErrorListener(LegacyOpticController controller, ErrorCallback errorCallback) {
        super(controller, errorCallback);
        this.controller = controller;
        this.errorCallback = errorCallback;
    }
}
