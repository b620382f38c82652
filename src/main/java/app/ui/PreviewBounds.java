package app.ui;

// Where a captured photo or video sits in the story preview: its crop box in the view, the scale and the media's own size.
public final class PreviewBounds {
    public float cropX;
    public float cropY;
    public float cropWidth;
    public float cropHeight;
    public float scale;
    public int width;
    public int height;
}
