package app.ui;

/** MediaType. */
public enum MediaType {
}
