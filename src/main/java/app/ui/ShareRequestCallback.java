package app.ui;

// Told how a share request went.
public interface ShareRequestCallback {
    void onRequestSucceeded();

    void onRequestFailed();
}
