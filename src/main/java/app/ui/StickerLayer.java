package app.ui;

import android.graphics.drawable.Drawable;

// A sticker the story editor placed on a photo, kept with the post so a second share of it can be refused.
public final class StickerLayer {
    public final Drawable sticker;
    public final DrawableTransform transform;

    public StickerLayer(Drawable sticker, DrawableTransform transform) {
        this.sticker = sticker;
        this.transform = transform;
    }
}
