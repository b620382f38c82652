package app.ui;

/** MediaSourceType. */
public enum MediaSourceType {
}
