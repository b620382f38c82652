package app.ui;

/** The camera's control of the story's music: whether the song of its music sticker plays over the preview. */
public final class MusicPlayerController {
    public final MusicPlayer musicPlayer;
    public PlaybackState state = PlaybackState.PLAYING;

    public MusicPlayerController(MusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    // Applies the state when it changes, or again when forced (a music sticker was just placed).
    public void setState(PlaybackState state, boolean force) {
        if (state == this.state && !force) {
            return;
        }
        this.state = state;
        if (state == PlaybackState.PLAYING) {
            this.musicPlayer.play();
        } else {
            this.musicPlayer.pause();
        }
    }
}
