package app.ui;

import android.util.SparseArray;

/** The stickers placed on a story being composed, by their id on the canvas: those shown and those hidden. */
public final class StickerSet {
    public final SparseArray<StickerState> visible = new SparseArray<>();
    public final SparseArray<StickerState> hidden = new SparseArray<>();
    public float scrollOffset;

    public int size() {
        return this.visible.size() + this.hidden.size();
    }
}
