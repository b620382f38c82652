package app.ui;

// A reel viewer playing from a tray or a feed row, which the tray stops before it opens another reel.
public interface ReelViewerController {
    void stop(ReelLoadReason reason);

    default boolean isShowing(ReelModel reel) {
        return false;
    }
}
