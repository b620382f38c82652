package app.ui;

// What the sticker drawables ask of the editor they are made for: the time a time sticker shows (now), and whether
// the product and music stickers can be placed there (the tray shows them faded when not; a picker with no sticker
// editors places neither).
public interface StickerContext {
    default long getTimeStickerConfig() {
        return System.currentTimeMillis();
    }

    default boolean isProductStickerEnabled() {
        return false;
    }

    default boolean isMusicStickerEnabled() {
        return false;
    }
}
