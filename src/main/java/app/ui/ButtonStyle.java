package app.ui;

// How a dialog button looks.
public enum ButtonStyle {
    DEFAULT,
    BLUE_BOLD,
    RED,
    BUTTON_OUTLINE
}
