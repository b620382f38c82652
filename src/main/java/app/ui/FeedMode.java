package app.ui;

// Which tab of the activity feed a story list shows: the accounts followed, or the viewer's own.
public enum FeedMode {
    MODE_FOLLOWING,
    MODE_YOU
}
