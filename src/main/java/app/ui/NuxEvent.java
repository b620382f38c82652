package app.ui;

// Posted on the camera's event bus to show the view mode hint.
public final class NuxEvent {
}
