package app.ui;

// The label of a tile unit, shown on its button.
public final class TileLabel {
    public String text;
}
