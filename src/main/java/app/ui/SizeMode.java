package app.ui;

// Whether a text format keeps one text size or sizes each line to fill the width.
public enum SizeMode {
    FIXED, DYNAMIC
}
