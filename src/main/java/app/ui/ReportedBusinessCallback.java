package app.ui;

// Told when the row of a reported business is dismissed.
public interface ReportedBusinessCallback {
    void onReportedBusinessDismissed();
}
