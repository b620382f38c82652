package app.ui;

// State of an expandable sheet.
public enum SheetState {
    Closed,
    Loading,
    Open
}
