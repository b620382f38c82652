package app.ui;

// A cluster feed page follows the app going to the background and back.
public interface TopicalFeedLifecycle {
    void onAppBackgrounded();

    void onAppForegrounded();

    void onResumeTracking();
}
