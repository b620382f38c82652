package app;

import app.ui.ReelItem;

/** Told when a story item's playback ends, and asked where playback stands. */
public interface ReelPlaybackListener {
    void onPlaybackComplete(ReelItem item);

    long getPlaybackPosition();
}
