package app.ui;

// How many columns a media grid has.
public enum GridColumns {
    DEFAULT(3);

    public final int columns;
    public final int columnCount;

    GridColumns(int columns) {
        this.columns = columns;
        this.columnCount = columns;
    }
}
