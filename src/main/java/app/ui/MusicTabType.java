package app.ui;

// The tabs of the story sticker tray whose search bar searches different things.
public enum MusicTabType {
    STICKER_AND_EMOJI,
    STICKER_EMOJI_AND_GIFS,
    GIF,
    MUSIC
}
