package app.ui;

// What the handle of a slider sticker shows.
public enum HandleType {
    EMOJI, RING, USER
}
