package app.ui;

/** PreviewCallbacks. */
public interface PreviewCallbacks {
}
