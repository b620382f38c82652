package app.ui;

import java.io.File;

// A boomerang capture: records a short burst into a file; tap-to-record or hold-to-record.
public interface CaptureController {
    boolean isRecording();

    void setSingleTapMode(boolean singleTap);

    void start(File outputFile);

    void stop(boolean finish);
}
