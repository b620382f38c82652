/*
 * Wraps a MediaPlayer that a subclass creates. isPrepared gates the seek and pause calls so they
 * reach the player only once it is prepared, and position remembers the last requested seek.
 */
package app.ui;

import android.media.MediaPlayer;

// Plays a video for scrubbing: seeks to a position, stops and releases its player.
public class ScrubPresenter {
    public MediaPlayer player;
    public boolean isPrepared;
    public boolean pendingExtraction;
    public int position;
    public int startPosition;

    public void seekTo(int positionMs) {
        // The position is stored even before preparation, so ScrubPreviewPresenter's onPrepared
        // can seek to it later.
        this.position = positionMs;
        if (this.player != null && this.isPrepared) {
            this.player.seekTo(positionMs);
        }
    }

    public void stop() {
        if (this.player != null && this.isPrepared && this.player.isPlaying()) {
            this.player.pause();
        }
    }

    public void release() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        // isPrepared is cleared even when there was no player, so later seekTo and stop calls
        // leave the player alone.
        this.isPrepared = false;
    }

    public void setPosition(int positionMs) {
        seekTo(positionMs);
    }
}
