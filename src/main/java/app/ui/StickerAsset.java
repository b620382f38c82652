package app.ui;

// One image of a sticker in the story editor's tray.
public final class StickerAsset {
    public String imageUrl;

    public StickerAsset(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
