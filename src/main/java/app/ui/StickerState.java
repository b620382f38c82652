package app.ui;

/** One sticker on the composed story: what it is, and whether it must be drawn again. */
public final class StickerState {
    public final Object type;
    public boolean dirty = true;
    public Object params;

    public StickerState(Object type) {
        this.type = type;
    }
}
