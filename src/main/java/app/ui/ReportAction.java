package app.ui;

// The steps of reporting something, as the report log names them.
public enum ReportAction {
    IG_REPORT_ACTION_OPEN_REPORT_COMMENT_DIALOG,
    IG_REPORT_ACTION_REPORT_COMMENT_SPAM,
    IG_REPORT_ACTION_REPORT_COMMENT_ABUSE,
    IG_REPORT_ACTION_OPEN_MEDIA_DIALOG,
    IG_REPORT_ACTION_REPORT_IN_WEBVIEW
}
