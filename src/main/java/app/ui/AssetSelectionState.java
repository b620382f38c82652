package app.ui;

import android.graphics.drawable.Drawable;

// Told which emoji or sticker was picked, with the drawable that places it on the story.
public interface AssetSelectionState extends StickerContext {
    void select(AssetItem asset, Drawable drawable);
}
