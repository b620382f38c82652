package app.ui;

// The kinds of insights a post's status can show; UNKNOWN when the filter names none.
public enum InsightsType {
    UNKNOWN
}
