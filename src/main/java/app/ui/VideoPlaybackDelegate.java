package app.ui;

// Starts a video when its play button is tapped (the row's player or the message's viewer).
public interface VideoPlaybackDelegate {
    void onPlayClicked();
}
