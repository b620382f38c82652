package app.ui;

// A tap above the story sticker tray, outside the sheet: the editor leaves the tray's state.
public final class PickerTapEvent {
}
