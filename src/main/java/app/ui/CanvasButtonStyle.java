package app.ui;

// How a canvas button is drawn: filled with its colour, or outlined in it.
public enum CanvasButtonStyle {
    BUTTON_FILL,
    BUTTON_OUTLINE
}
