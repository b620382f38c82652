package app.ui;

// The direction in which a facepile's faces follow each other.
public enum FacepileOrientation {
    HORIZONTAL,
    VERTICAL
}
