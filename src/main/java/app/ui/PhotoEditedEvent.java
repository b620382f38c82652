package app.ui;

// Posted to the story editor's sticker layer when the photo's edits change.
public final class PhotoEditedEvent {
}
