package app.ui;

// Where a paged list stands: the cursor of its next page, and whether the page read was the last.
public final class PagingInfo {
    public String cursor;
    public boolean isLast;
}
