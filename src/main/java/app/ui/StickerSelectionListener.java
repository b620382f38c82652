package app.ui;

// The sticker tray's sticker page: told of each sticker its cells show, and of the one picked (with the drawable
// that places it), as the asset picker is.
public interface StickerSelectionListener extends AssetSelectionState {
    void onStickerShown(QuestionSticker sticker);
}
