package app.ui;

// Posted on the story editor's event bus when a captured photo or video has been sent to the story and the editor's state is to be cleared.
public final class ShareCompletedEvent {
}
