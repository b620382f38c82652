package app.ui;

// Where a row of the saved collections grid stands: the first, one between, or the last.
public enum EdgePosition {
    FIRST, MIDDLE, LAST
}
