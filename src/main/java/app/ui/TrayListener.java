package app.ui;

/** Told when a reel shown in the tray was updated. */
public interface TrayListener {
    void onReelUpdated(ReelModel reel);
}
