package app.ui;

/** MediaAudience. */
public enum MediaAudience {
}
