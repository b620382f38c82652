package app.ui;

/** Posted on the camera's overlay hub when an open sticker editor is done: the hub leaves the editor's compose state. */
public final class CloseEditorEvent {
}
