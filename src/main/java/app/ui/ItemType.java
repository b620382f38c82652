package app.ui;

// The kinds of item in explore's stories tray.
public enum ItemType {
    TOP_LIVE,
    REPLAY_REEL,
    STORY_REEL
}
