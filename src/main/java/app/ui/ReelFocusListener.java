package app.ui;

// Told when the story viewer comes back into view and when its playback may resume.
public interface ReelFocusListener {
    void onBecomeVisible();

    void onResumeRequested();
}
