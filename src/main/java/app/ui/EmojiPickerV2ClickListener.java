package app.ui;

// An emoji picked in the version 2 picker goes into the composer's text.
public final class EmojiPickerV2ClickListener implements EmojiPaletteListener {
    public final EmojiPickerV2Views views;
    public final CommentComposerCallbacks callbacks;

    public EmojiPickerV2ClickListener(EmojiPickerV2Views views, CommentComposerCallbacks callbacks) {
        this.views = views;
        this.callbacks = callbacks;
    }

    @Override
    public void onEmojiSelected(String emoji) {
        this.callbacks.insertText(emoji);
    }
}
