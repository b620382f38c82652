package app.ui;

// A search submitted from the keyboard while the sticker tray's music search is open.
public final class SearchEvent implements Event {
}
