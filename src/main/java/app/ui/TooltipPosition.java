package app.ui;

// Where a tooltip sits against its anchor view.
public enum TooltipPosition {
    ABOVE_ANCHOR, BELOW_ANCHOR, CENTER_OF_ANCHOR
}
