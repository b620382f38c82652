package app;

import java.util.List;

// A search's cached answer: its results, null while the query was never loaded, and the cursor of the next page.
public final class SearchResult {
    public final List<SearchResultItem> items;
    public final String nextCursor;

    public SearchResult(List<SearchResultItem> items, String nextCursor) {
        this.items = items;
        this.nextCursor = nextCursor;
    }
}
