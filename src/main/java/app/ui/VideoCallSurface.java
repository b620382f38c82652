package app.ui;

// The surface a video call is started on.
public enum VideoCallSurface {
    DIRECT,
    THREAD,
    PUSH_NOTIFICATION
}
