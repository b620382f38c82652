package app.ui;

/** The size of a camera or media preview, and whether that preview is active. */
public class PreviewSize {
    public final boolean active;
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this(true, width, height);
    }

    public PreviewSize(boolean active, int width, int height) {
        this.active = active;
        this.width = width;
        this.height = height;
    }
}
