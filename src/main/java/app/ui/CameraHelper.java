package app.ui;

// The camera's lens and capture destination: the format it opens in, and the one the current capture uses until it is reset after the capture.
public final class CameraHelper {
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;
    public final CaptureMode defaultDestination;
    public CaptureMode destination;
    public int facing = FACING_BACK;
    public MusicPlayerController musicController;

    public CameraHelper(CaptureMode defaultDestination) {
        this.defaultDestination = defaultDestination;
        this.destination = defaultDestination;
    }

    public CaptureMode getDefaultDestination() {
        return this.defaultDestination;
    }

    public void switchCamera() {
        this.facing = this.facing == FACING_BACK ? FACING_FRONT : FACING_BACK;
    }

    public void reset() {
        this.destination = this.defaultDestination;
        this.facing = FACING_BACK;
    }
}
