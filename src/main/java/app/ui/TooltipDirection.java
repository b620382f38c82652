package app.ui;

// Whether a feed tooltip points up at its anchor (shown below it) or down at it (shown above it).
public enum TooltipDirection {
    UP,
    DOWN
}
