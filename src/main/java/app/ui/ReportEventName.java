package app.ui;

// The report flow's logged actions.
public enum ReportEventName {
    IG_REPORT_ACTION_OPEN_BROADCAST_DIALOG
}
