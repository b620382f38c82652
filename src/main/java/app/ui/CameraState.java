package app.ui;

// The camera screen's lifecycle as the camera sees it: its session, flags, and whether it is resumed, active and open.
public final class CameraState {
    public static final int FLAG_PREVIEW = 1;

    public BroadcastInfo cameraSession;
    public int flags;
    public boolean isResumed;
    public boolean isActive;
    public boolean isOpen;
    public int startCount;

    public final void start() {
        this.startCount++;
        this.isActive = true;
        this.flags |= FLAG_PREVIEW;
    }
}
