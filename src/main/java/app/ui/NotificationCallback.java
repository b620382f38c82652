package app.ui;

// Told when a live broadcast's reel is known, cached or fetched, so its notification can go on.
public interface NotificationCallback {
    void onReelReady(ReelModel reel);
}
