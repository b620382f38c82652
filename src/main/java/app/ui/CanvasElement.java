package app.ui;

/** One element of a canvas story, holding its component. */
public class CanvasElement {
    public CanvasComponent component;
}
