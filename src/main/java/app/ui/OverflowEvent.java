package app.ui;

// The steps of an overflow menu that the overflow log records.
public enum OverflowEvent {
    OVERFLOW_MENU_SELECTED, MUTE_OPTION_SELECTED
}
