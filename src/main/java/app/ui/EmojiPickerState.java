package app.ui;

// The last state of the comment composer's emoji bar, saved by its ordinal.
public enum EmojiPickerState {
    COLLAPSED,
    EXPANDED
}
