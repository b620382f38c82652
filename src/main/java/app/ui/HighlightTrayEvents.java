package app.ui;

// What the profile's highlights tray controller answers: its bus listeners come and go with the screen, and the viewer tells it which tray tile it stands on.
public interface HighlightTrayEvents {
    void registerListeners();

    void unregisterListeners();

    void onTrayTargetChanged(TrayTarget trayTarget);

    void onReelViewed(ReelModel reelModel);
}
