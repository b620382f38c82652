package app.ui;

import android.graphics.drawable.Drawable;

// Picks the stickers of the story editor's canvas that become tags: the visible ones.
public final class StickerFilter {
    public final ComposeController controller;

    public StickerFilter(ComposeController controller) {
        this.controller = controller;
    }

    public boolean accept(Drawable drawable, DrawableTransform transform) {
        return transform.visible;
    }
}
