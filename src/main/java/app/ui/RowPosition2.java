package app.ui;

// Where a menu row stands in its list: first, last, or alone in its group.
public final class RowPosition2 {
    public final boolean first;
    public final boolean last;
    public final boolean single;

    public RowPosition2(boolean first, boolean last, boolean single) {
        this.first = first;
        this.last = last;
        this.single = single;
    }
}
