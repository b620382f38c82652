package app.ui;

/** Where the long-video viewer was opened from, for its logging. */
public enum IgtvEntryPoint {
    DIRECT
}
