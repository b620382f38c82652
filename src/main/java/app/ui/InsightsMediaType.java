package app.ui;

/** The kind of media an insights list shows. */
public enum InsightsMediaType {
    STORY
}
