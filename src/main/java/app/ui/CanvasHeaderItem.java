package app.ui;

// The header block of a canvas, with its image.
public final class CanvasHeaderItem implements CanvasItem {
    public CanvasImage image;

    @Override
    public final CanvasItemType getType() {
        return CanvasItemType.HEADER;
    }
}
