package app.ui;

// Where a row stands in its list (index and position); LAST marks the final row.
public final class RowPosition {
    public static final RowPosition LAST = new RowPosition();
    public int index;
    public int position;
}
