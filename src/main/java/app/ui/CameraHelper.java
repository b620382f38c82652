package app.ui;

// The camera's capture destination: the format it opens in, and the one the current capture uses until it is reset after the capture.
public final class CameraHelper {
    public final CaptureMode defaultDestination;
    public CaptureMode destination;
    public MusicPlayerController musicController;

    public CameraHelper(CaptureMode defaultDestination) {
        this.defaultDestination = defaultDestination;
        this.destination = defaultDestination;
    }

    public CaptureMode getDefaultDestination() {
        return this.defaultDestination;
    }

    public void reset() {
        this.destination = this.defaultDestination;
    }
}
