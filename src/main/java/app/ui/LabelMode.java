package app.ui;

// Whether a slide indicator shows its full label or its icon only.
public enum LabelMode {
    FULLTEXT,
    ICON
}
