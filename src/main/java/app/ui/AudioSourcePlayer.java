package app.ui;

/** One song loaded for playing: its source and the player that holds its audio, null while none is loaded. */
public final class AudioSourcePlayer {
    public Object source;
    public AudioPlayer mediaPlayer;

    public void release() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.source = null;
    }
}
