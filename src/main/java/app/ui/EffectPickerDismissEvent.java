package app.ui;

// Posted on the camera's bus when the face effect picker is closed.
public final class EffectPickerDismissEvent {
}
