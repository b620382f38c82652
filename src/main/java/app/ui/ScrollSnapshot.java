package app.ui;

// Where a list stood before its adapter was rebound: item and header counts, first row and its offset.
public final class ScrollSnapshot {
    public int itemCount;
    public int headerCount;
    public int firstVisiblePosition;
    public int topOffset;
}
