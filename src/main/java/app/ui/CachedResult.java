package app.ui;

import java.util.List;

// What a search cache holds for a query: the results, whether they are this query's own (FULL) or a shorter query's (PARTIAL), and the next page's cursor.
public final class CachedResult {
    public enum Status {
        PARTIAL,
        FULL
    }

    public final List items;
    public final Status status;
    public final String cursor;

    public CachedResult(List items, Status status, String cursor) {
        this.items = items;
        this.status = status;
        this.cursor = cursor;
    }
}
