package app.ui;

// The video trim screen's side of its player: playback starting and stopping, and the requests and seeks of its controls.
public interface TrimPlaybackListener {
    void onPlaybackStarted();

    void onPlaybackStopped();

    void onPauseRequested();

    void onPlayRequested();

    void onStopRequested();

    void onIndexSelected(int index);

    void onSeek(int progressMs);
}
