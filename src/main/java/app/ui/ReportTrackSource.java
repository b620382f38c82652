package app.ui;

// The report step that opened a report dialog, as the report log names it.
public enum ReportTrackSource {
    ACTION_OPEN_MEDIA_DIALOG
}
