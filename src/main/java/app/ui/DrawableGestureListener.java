package app.ui;

// Told of the gestures that move a container's drawables: flings, scroll ends and the springs that settle them.
public interface DrawableGestureListener {
    boolean onFlingStart(boolean left, boolean down, float minX, float maxX, float offsetX, float offsetY, float velocity);

    void onScrollEnd();

    void onSpringStart(boolean animating, boolean wasAnimating, float minScale, float maxScale);

    void onSpringEnd(boolean animating, boolean wasAnimating, float minX, float maxX, float minY, float maxY);
}
