package app.ui;

import java.io.File;

// The camera engine's recording is done and written: its file goes to the recording's callback.
public final class RecordingStartCallback implements CameraCallback {
    public final BroadcastInfo controller;
    public final RecordingCallback callback;

    public RecordingStartCallback(BroadcastInfo controller, RecordingCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object file) {
        this.callback.onProcessed((File) file);
    }

    @Override
    public final void onError(Exception exception) {
        SoftErrorReporter.report("RecordingStartCallback", "recording failed: " + exception);
    }
}
