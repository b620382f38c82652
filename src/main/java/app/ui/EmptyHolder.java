package app.ui;

// The tag of a placeholder post's empty row, which has no views to hold.
public final class EmptyHolder {
}
