package app.ui;

/** PendingCallback. */
public interface PendingCallback {
}
