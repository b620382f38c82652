package app.ui;

import java.util.List;

// Keeps search results by query so typing a query again, or a longer one, shows results at once.
public interface SearchCacheStore {
    CachedResult get(String query);

    void put(String query, List items, String cursor);

    /** The answer kept for exactly this query; its items are null while the query was never loaded. */
    default app.SearchResult getCached(String query) {
        CachedResult result = get(query);
        return result.status == CachedResult.Status.FULL ? new app.SearchResult(result.items, result.cursor) : new app.SearchResult(null, null);
    }
}
