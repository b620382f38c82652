package app.ui;

// The captured media went into the editor.
public final class MediaEditedEvent implements Event {
}
