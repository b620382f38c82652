package app.ui;

// The padding of a canvas element, a dimension a side; a side left null has none.
public final class CanvasPadding {
    public CanvasDimension left;
    public CanvasDimension top;
    public CanvasDimension right;
    public CanvasDimension bottom;
}
