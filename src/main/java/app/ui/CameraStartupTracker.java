package app.ui;

// When the device camera was last asked to open, for the time it takes to start.
public final class CameraStartupTracker {
    private static final CameraStartupTracker INSTANCE = new CameraStartupTracker();
    public long startupTime;

    public static CameraStartupTracker getInstance() {
        return INSTANCE;
    }
}
