/*
 * Passes a finished story video recording to its result listener together with a still frame from
 * the preview. onProcessed sends the written file and the frame that frameOf takes from the
 * controller. When the camera faces the user, that frame is mirrored first.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.File;

// Hears a story video's filtered recording finish and hands the file and the preview's frame to the recording's listener.
public final class RecordingCallback {
    public final ReelComposerPreviewController controller;
    public final int frameIndex;
    public final boolean frontFacing;
    public final PreviewFilter filter;
    public final RecordingResult result;

    public RecordingCallback(ReelComposerPreviewController controller, int frameIndex, boolean frontFacing, PreviewFilter filter, RecordingResult result) {
        this.controller = controller;
        this.frameIndex = frameIndex;
        this.frontFacing = frontFacing;
        this.filter = filter;
        this.result = result;
    }

    /**
     * Called with the written file; the frame is captured at this moment, not when recording
     * began.
     */
    public final void onProcessed(File output) {
        this.result.onResult(output, frameOf(this.controller, this.frontFacing));
    }

    /**
     * Returns the preview's frame, mirrored left to right for the front camera. A null capture is
     * returned as null.
     */
    public static Bitmap frameOf(ReelComposerPreviewController controller, boolean frontFacing) {
        Bitmap frame = controller.captureFrame(null);
        // Only the front camera's frame is mirrored; back camera frames come back exactly as
        // captured.
        if (frame == null || !frontFacing) {
            return frame;
        }
        Matrix mirror = new Matrix();
        // A scale of -1 on x flips the frame horizontally; createBitmap returns a new bitmap of
        // the same size, and true asks for filtering while transforming.
        mirror.postScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), mirror, true);
    }
}
