package app.ui;

// The kind of a component of a canvas (rich) story item.
public enum CanvasComponentType {
    HEADER,
    PHOTO,
    VIDEO,
    SLIDESHOW,
    BUTTON
}
