/*
 * When stopping the recording succeeds, deletes the controller's current output file if one is
 * set. The file is read at callback time, not when recording started. If the stop fails, the file
 * is left where it is.
 */
package app.ui;

import java.io.File;

// A cancelled recording stopped: its file is thrown away.
public final class CancelRecordingCallback implements FlashCallback, CameraCallback {
    public final CameraViewController controller;

    public CancelRecordingCallback(CameraViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object result) {
        File file = this.controller.outputFile;
        if (file != null) {
            file.delete();
        }
    }

    @Override
    public void onError(Exception exception) {
    }
}
