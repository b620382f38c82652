package app.ui;

// The kind of captured media a camera effect is applied to.
public enum MediaKind {
    STILL_IMAGE
}
