package app.ui;

// How a contextual (people) sticker is drawn.
public enum PeopleStickerStyle {
    NEW_LIST,
    VIBRANT,
    VIBRANT_FACEPILE,
    VIBRANT_NO_BACKGROUND,
    SUBTLE,
    INVISIBLE
}
