package app.ui;

// How a feed of media is shown: as a grid of thumbnails or as a list of full posts.
public enum ViewMode {
    GRID, FEED
}
