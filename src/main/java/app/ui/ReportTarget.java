package app.ui;

// What a report is about.
public enum ReportTarget {
    MEDIA
}
