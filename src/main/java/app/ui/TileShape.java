package app.ui;

/** The outline that OutlinedTileDrawable draws around its tile: a rectangle, or an oval. */
public enum TileShape {
    RECT,
    OVAL
}
