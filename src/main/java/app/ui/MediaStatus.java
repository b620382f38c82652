package app.ui;

/** MediaStatus. */
public enum MediaStatus {
}
