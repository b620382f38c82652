package app.ui;

/** The song played over a photo, or over a video: its loaded audio and the music editor that follows its playback. */
public final class MusicTrackPlayer {
    public final AudioSourcePlayer player = new AudioSourcePlayer();
    public MusicStickerEditor listener;
}
