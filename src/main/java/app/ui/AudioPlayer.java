package app.ui;

import android.media.MediaPlayer;

/** The platform's media player that plays a picked song's audio, giving its length in milliseconds. */
public final class AudioPlayer extends MediaPlayer {
    public int getDurationMs() {
        return getDuration();
    }
}
