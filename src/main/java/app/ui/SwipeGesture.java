package app.ui;

// A swipe to watch for: its direction, the fingers it takes and the callback told when it happens.
public final class SwipeGesture {
    public final Direction direction;
    public final int pointerCount;
    public final Object callback;

    public SwipeGesture(Direction direction, int pointerCount, Object callback) {
        this.direction = direction;
        this.pointerCount = pointerCount;
        this.callback = callback;
    }
}
