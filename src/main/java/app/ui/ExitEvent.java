package app.ui;

// Posted to the story editor's sticker layer when the user backs out of the editor.
public final class ExitEvent {
}
