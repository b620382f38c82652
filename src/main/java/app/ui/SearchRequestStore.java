package app.ui;

import java.util.ArrayList;
import java.util.List;

// The user search cache: results by query, and from them what the next page request of a query sends.
public final class SearchRequestStore extends SearchCache {
    public CachedSearchRequest getRequestData(String query) {
        CachedResult result = get(query);
        List<String> shownIds = new ArrayList<>();
        if (result.status != CachedResult.Status.FULL || result.items == null) {
            return new CachedSearchRequest(shownIds, null);
        }
        for (Object item : result.items) {
            User user = item instanceof UserRowItem ? ((UserRowItem) item).user : item instanceof User ? (User) item : null;
            if (user != null && user.getId() != null) {
                shownIds.add(user.getId());
            }
        }
        return new CachedSearchRequest(shownIds, result.cursor);
    }
}
