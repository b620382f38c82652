package app.ui;

// Tag of a feed row that wraps the stories tray: marks the row as already built.
public final class StoriesTrayViewHolder {
}
