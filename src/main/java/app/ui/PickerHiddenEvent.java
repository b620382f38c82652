package app.ui;

// The story sticker tray has slid off screen: the editor leaves the tray's state.
public final class PickerHiddenEvent {
}
