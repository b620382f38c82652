package app.ui;

// The contact point step's tabs.
public enum TriageTab {
    Email,
    Phone
}
