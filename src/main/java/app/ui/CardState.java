package app.ui;

// What a card shows in place of its image: the image (EMPTY), a spinner while loading, or nothing.
public enum CardState {
    EMPTY, LOADING, GONE
}
