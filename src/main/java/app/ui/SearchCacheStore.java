package app.ui;

import java.util.List;

// Keeps search results by query so typing a query again, or a longer one, shows results at once.
public interface SearchCacheStore {
    CachedResult get(String query);

    void put(String query, List items, String cursor);
}
