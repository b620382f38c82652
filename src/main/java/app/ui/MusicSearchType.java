package app.ui;

/** What a music result is. */
public enum MusicSearchType {
    TRACK,
    MOOD,
    GENRE
}
