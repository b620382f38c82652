package app.ui;

/** A canvas story's video component. */
public class VideoComponent {
    public final CanvasComponent component;

    public VideoComponent(CanvasComponent component) {
        this.component = component;
    }
}
