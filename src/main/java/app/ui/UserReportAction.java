package app.ui;

// The steps of reporting an account, as the report log names them.
public enum UserReportAction {
    ACTION_REPORT_IN_WEBVIEW
}
