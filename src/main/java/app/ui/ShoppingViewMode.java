package app.ui;

// How a media list is shown: as a grid or as a feed.
public enum ShoppingViewMode {
    GRID,
    FEED
}
