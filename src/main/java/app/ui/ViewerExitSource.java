package app.ui;

// The screen the reel viewer was left back to.
public enum ViewerExitSource {
    FEED
}
