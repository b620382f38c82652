package app.ui;

// What a report is about.
public enum ReportTarget {
    USER, MEDIA, LIVE, DIRECT_STORY
}
