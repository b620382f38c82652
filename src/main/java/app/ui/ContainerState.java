package app.ui;

// A saved position of a drawable on the camera canvas, to restore it on another canvas.
public final class ContainerState {
    public final float centerX;
    public final float centerY;
    public final float scale;
    public final float rotation;

    public ContainerState(DrawableTransform transform) {
        this.centerX = transform.centerX;
        this.centerY = transform.centerY;
        this.scale = transform.scale;
        this.rotation = transform.rotation;
    }
}
