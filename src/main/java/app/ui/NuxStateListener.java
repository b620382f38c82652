package app.ui;

// A first-use hint of the camera's capture formats: told which format is shown and which one has been used.
public interface NuxStateListener {
    void updateForMode(CaptureMode mode);

    void markNuxSeen(CaptureMode mode);
}
