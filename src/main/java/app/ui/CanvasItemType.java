package app.ui;

// The kinds of block a canvas is made of.
public enum CanvasItemType {
    HEADER,
    PHOTO,
    VIDEO,
    SLIDESHOW,
    BUTTON
}
