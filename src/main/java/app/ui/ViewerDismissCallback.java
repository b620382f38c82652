package app.ui;

// Told when the reel viewer has closed back into the tray that opened it.
public interface ViewerDismissCallback {
    void onViewerDismissed();
}
