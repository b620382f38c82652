package app.ui;

/** How a list divider is inset. */
public enum DividerStyle {
    FULL_WIDTH,
    WITH_LEFT_PADDING,
    WITH_LEFT_RIGHT_PADDING
}
