package app.ui;

// The story tray shown inside the viewer, and who is told of its reels.
public final class TrayController {
    public TrayListener listener;
}
