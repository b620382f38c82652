package app.ui;

// Runs when a draggable effect tile has been held down long enough: the tile's long press goes to its long click listener.
public final class LongPressAction implements Runnable {
    public final EffectTileView tile;

    public LongPressAction(EffectTileView tile) {
        this.tile = tile;
    }

    @Override
    public final void run() {
        this.tile.setPressed(false);
        this.tile.performLongClick();
    }
}
