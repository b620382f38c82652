package app.ui;

// A tray controller's steps around the reel viewer: its registry, the viewer's exit, and the tray's refresh.
public interface ControllerLifecycle {
    ControllerRegistry getControllerRegistry();

    void onReelViewerExit(ViewerExitResult result);

    void onRefresh();
}
