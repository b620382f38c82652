/*
 * put stores results as FULL with their cursor. get returns the exact entry, or else a PARTIAL
 * entry holding the items of the longest cached prefix and no cursor.
 */
package app.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Search results by query; a query with no results of its own gets those of its longest cached beginning.
public class SearchCache implements SearchCacheStore {
    private final Map<String, CachedResult> entries = new HashMap<>();

    @Override
    public synchronized CachedResult get(String query) {
        CachedResult exact = this.entries.get(query);
        if (exact != null) {
            return exact;
        }
        // Prefixes are tried from longest down to one character. For "cats" with only "ca" cached,
        // "cat" misses and "ca" hits.
        for (int end = query.length() - 1; end > 0; end--) {
            CachedResult shorter = this.entries.get(query.substring(0, end));
            if (shorter != null) {
                return new CachedResult(shorter.items, CachedResult.Status.PARTIAL, null);
            }
        }
        // With no prefix cached, the result is PARTIAL with null items. An empty query that is not
        // cached skips the loop and ends here too.
        return new CachedResult(null, CachedResult.Status.PARTIAL, null);
    }

    public CachedResult getEntry(String query) {
        return get(query);
    }

    @Override
    public synchronized void put(String query, List items, String cursor) {
        this.entries.put(query, new CachedResult(items, CachedResult.Status.FULL, cursor));
    }

    public synchronized void clear() {
        this.entries.clear();
    }
}
