package app.ui;

// Where a tap on a story's text landed: the point and the width of the tapped text.
public final class ReelTapTarget {
    public final int x;
    public final int y;
    public final int width;

    public ReelTapTarget(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }
}
