package app.ui;

// How a story post's media is laid out: the mirror, rotate and flip bits (4, 2, 1), fill or fit, and the media's size.
public final class LayoutSettings {
    public int flags;
    public String scaleMode;
    public int width;
    public int height;

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
