package app.ui;

/** MediaPickerState. */
public class MediaPickerState {
}
