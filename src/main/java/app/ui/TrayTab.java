package app.ui;

// The tab of the tray shown inside the story viewer.
public enum TrayTab {
    ORIGINAL,
    SECONDARY
}
