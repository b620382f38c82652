package app.ui;

// The letter case a text format applies.
public enum TextCase {
    NONE, ALL_CAPS
}
