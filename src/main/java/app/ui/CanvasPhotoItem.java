package app.ui;

// A photo block of a canvas.
public final class CanvasPhotoItem implements CanvasItem {
    public CanvasImage image;

    @Override
    public final CanvasItemType getType() {
        return CanvasItemType.PHOTO;
    }
}
