package app.ui;

// The straighten tool's grid over the photo: thirds or sixths, a tap switching to the other.
public enum GridMode {
    THREE,
    SIX;

    public GridMode next() {
        return this == THREE ? SIX : THREE;
    }
}
