package app.ui;

// Which way the avatars of a stack are laid out.
public enum Orientation {
    HORIZONTAL,
    DIAGONAL
}
