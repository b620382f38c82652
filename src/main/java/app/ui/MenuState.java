package app.ui;

// Where a sliding menu is in its show and hide: closed, opening, open or closing.
public enum MenuState {
    CLOSED,
    OPENING,
    OPEN,
    CLOSING
}
