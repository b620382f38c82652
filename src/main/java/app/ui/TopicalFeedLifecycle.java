package app.ui;

// A cluster feed page follows the app going to the background and back.
public interface TopicalFeedLifecycle extends AppStateListener {
    void onResumeTracking();
}
