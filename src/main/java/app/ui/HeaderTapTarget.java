package app.ui;

// The part of a story header that was tapped.
public enum HeaderTapTarget {
    TITLE,
    IMAGE
}
