package app.ui;

/** Told of a story item's media playback: prepared, rendered, volume and audio changes, completion. */
public interface ReelMediaListener {
    void onVideoPrepared(Object video);

    void onVideoRendered(Object video);

    void onVolumeChanged(Object video, int volume, int maxVolume);

    void onAudioStateChanged(int state);

    void onPlaybackComplete(ReelItem item);

    void onVideoPlaybackRequested(int index);

    long getVideoPosition();
}
