/*
 * Sets itself as the media player's size and error listener when constructed, and forwards both to
 * whichever listeners are set; either may be null. requestFrame seeks to the current position so
 * the player renders that frame again.
 */
package app.ui;

import android.media.MediaPlayer;

// A video player's running playback: passes the video's size and errors on, and redraws the current frame on request.
public final class PlayerPipeline implements MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener {
    public final MediaPlayer mediaPlayer;
    public SizeListener sizeListener;
    public ErrorListener errorListener;

    public PlayerPipeline(MediaPlayer mediaPlayer, SizeListener sizeListener, ErrorListener errorListener) {
        this.mediaPlayer = mediaPlayer;
        this.sizeListener = sizeListener;
        this.errorListener = errorListener;
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public final void requestFrame() {
        this.mediaPlayer.seekTo(this.mediaPlayer.getCurrentPosition());
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        if (this.sizeListener != null) {
            this.sizeListener.onVideoSizeChanged(width, height);
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        if (this.errorListener != null) {
            this.errorListener.onError(what, extra);
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
