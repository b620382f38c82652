package app.ui;

// One block of a canvas, as its adapter lists it.
public interface CanvasItem {
    CanvasItemType getType();
}
