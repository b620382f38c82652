package app.ui;

// One component of a canvas (rich) story item, such as its header, a photo, a video or a slideshow.
public final class CanvasComponent {
    public final String id;
    public final CanvasComponentType type;
    public CanvasImage image;

    public CanvasComponent(String id, CanvasComponentType type) {
        this.id = id;
        this.type = type;
    }
}
