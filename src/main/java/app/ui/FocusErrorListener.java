package app.ui;

// The legacy camera's error callback, kept by the legacy engine while its camera runs (put back on each resume): its
// controller and error callback are the FocusListener's owner and holder.
public final class FocusErrorListener extends FocusListener {
    public FocusErrorListener(LegacyOpticController controller, ErrorCallback errorCallback) {
        super(controller, errorCallback);
    }
}
