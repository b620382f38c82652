package app.ui;

// Which sticker was tapped on a story item, and where.
public final class StickerTapInfo {
    public final String stickerId;
    public final String stickerType;
    public final float x;
    public final float y;

    public StickerTapInfo(String stickerId, String stickerType, float x, float y) {
        this.stickerId = stickerId;
        this.stickerType = stickerType;
        this.x = x;
        this.y = y;
    }
}
