package app.ui;

// The steps of reporting a post, as the report log names them.
public enum MediaReportAction {
    ACTION_REPORT_IN_WEBVIEW
}
