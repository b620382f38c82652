package app.ui;

// Posted on the camera's event bus when the view mode hint is dismissed.
public final class NuxDismissedEvent {
}
