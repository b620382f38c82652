package app.ui;

// Kind of reel: a story or a live replay.
public enum ReelType {
    STORY,
    REPLAY,
    REEL,
    SELF_REEL
}
