package app.ui;

/** A canvas story's header component. */
public class HeaderComponent {
    public final CanvasComponent component;

    public HeaderComponent(CanvasComponent component) {
        this.component = component;
    }
}
