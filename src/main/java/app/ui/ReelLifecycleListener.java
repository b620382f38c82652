package app.ui;

/** Told of the story viewer's lifecycle: shown, resumed, refreshed, dismissed, and dialogs over it. */
public interface ReelLifecycleListener {
    void onBecomeVisible();

    void onResumeRequested();

    void onViewerRefreshRequested();

    void onViewerDismissed();

    void onDialogShown();

    void onDialogDismissed();
}
