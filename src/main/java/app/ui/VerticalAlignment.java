package app.ui;

/** Where an inline drawable sits against the line of text. */
public enum VerticalAlignment {
    BASELINE,
    CENTER_BETWEEN_TOP_AND_BOTTOM
}
