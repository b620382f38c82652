package app.ui;

// How a progressive or grid image is shown: its height and corner radius.
public final class ImageStyle {
    public int height;
    public int cornerRadius;
}
