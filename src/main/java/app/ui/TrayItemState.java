package app.ui;

// The visible state of the tray's items that a change of items is reported with.
public final class TrayItemState {
}
