package app.ui;

import com.dalnera.reels.music.model.MusicSearchTrack;

/** A song picked in the sticker tray's music search: the camera's editor opens the music sticker editor on it. */
public final class MusicStickerSelected implements Event {
    public final MusicSearchTrack track;

    public MusicStickerSelected(MusicSearchTrack track) {
        this.track = track;
    }
}
