package app.ui;

// SKELETON
public enum GridColumns {
    DEFAULT
}
