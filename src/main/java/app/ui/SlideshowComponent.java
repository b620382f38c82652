package app.ui;

/** A canvas story's slideshow component. */
public class SlideshowComponent {
    public final CanvasComponent component;

    public SlideshowComponent(CanvasComponent component) {
        this.component = component;
    }
}
