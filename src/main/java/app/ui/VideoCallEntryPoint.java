package app.ui;

// The control a video call is started from.
public enum VideoCallEntryPoint {
    THREAD
}
