package app.ui;

// Whether a tile unit is shown, and where it was first seen in the feed.
public final class TileUnitState {
    public boolean visible;
    public final int position;

    public TileUnitState(boolean visible, int position) {
        this.visible = visible;
        this.position = position;
    }
}
