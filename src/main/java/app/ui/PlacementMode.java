package app.ui;

/** How a sticker came onto a story. */
public enum PlacementMode {
    USER_ADDED,
    AUTOMATICALLY_ADDED
}
