package app.ui;

/** Receives camera preview frames. */
public interface PendingCallback {
}
