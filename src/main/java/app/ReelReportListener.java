package app;

/** Told when the story viewer's report dialog is shown and dismissed. */
public interface ReelReportListener {
    void onDialogShown();

    void onDialogDismissed();
}
