package app.ui;

// The views of a feed screen that a first-use tooltip points at.
public enum TooltipAnchor {
    HASHTAG_FOLLOW_BUTTON
}
