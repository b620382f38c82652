/*
 * Copies the recorded video file named by the camera state into the output file in 8 KB chunks,
 * then hands the output to the RecordingCallback through onProcessed. If the camera state has no
 * video or no file path, or if reading or writing fails, the RecordingResult gets onResult(null,
 * null) instead and onProcessed is not called.
 */
package app.ui;

import android.content.Context;

import com.dalnera.filterkit.filter.VideoFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Writes a story video's recording out to a file for its post, with the filter it is to be shown with, and reports it done (or null on failure).
public final class ProcessingTask implements Runnable {
    public final CaptureResponse response;
    public final int width;
    public final int height;
    public final Context context;
    public final File output;
    public final int durationMs;
    public final VideoFilter filter;
    public final RecordingResult result;
    public final RecordingCallback callback;
    public final boolean frontFacing;

    public ProcessingTask(CaptureResponse response, int width, int height, Context context, File output, int durationMs, VideoFilter filter,
                          RecordingResult result, RecordingCallback callback, boolean frontFacing) {
        this.response = response;
        this.width = width;
        this.height = height;
        this.context = context;
        this.output = output;
        this.durationMs = durationMs;
        this.filter = filter;
        this.result = result;
        this.callback = callback;
        this.frontFacing = frontFacing;
    }

    @Override
    public void run() {
        QuestionResponse video = this.callback.controller.cameraState.getVideo();
        String source = video != null ? video.getFilePath() : null;
        // A missing source is reported to the result the same way as an I/O error, so callers see
        // a single failure signal.
        if (source == null) {
            this.result.onResult(null, null);
            return;
        }
        // try-with-resources closes both streams whether the copy finishes or throws.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(this.output)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file; write uses the count actually read, because the
            // last chunk can be shorter than the buffer.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Logger.error("ProcessingTask", "cannot write " + this.output, e);
            this.result.onResult(null, null);
            return;
        }
        this.callback.onProcessed(this.output);
    }
}
