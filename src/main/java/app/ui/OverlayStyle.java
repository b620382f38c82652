package app.ui;

// The overlays a grid image can draw over its picture.
public final class OverlayStyle {
    public static final int VIDEO = 1;

    private OverlayStyle() {
    }
}
