package app.ui;

// Told when a story viewer's gestures tutorial is shown and when it is gone.
public interface NuxListener {
    void onNuxShown();

    void onNuxHidden();
}
