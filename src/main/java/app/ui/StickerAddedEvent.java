package app.ui;

// Posted to the story editor's sticker layer when a sticker is added.
public final class StickerAddedEvent {
}
