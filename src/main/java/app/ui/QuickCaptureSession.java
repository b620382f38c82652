package app.ui;

// One quick capture session of the camera screen: its id and when it began.
public final class QuickCaptureSession {
    public final String id = java.util.UUID.randomUUID().toString();
    public final long startedAt = System.currentTimeMillis();
}
