package app.ui;

import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.List;

// The hashtag search cache: results by query, and from them what the next page request of a query sends.
public final class SearchStore extends SearchCache {
    public SearchContext getSearchContext(String query) {
        CachedResult result = get(query);
        List<String> shownIds = new ArrayList<>();
        if (result.status != CachedResult.Status.FULL || result.items == null) {
            return new SearchContext(shownIds, null);
        }
        for (Object item : result.items) {
            Hashtag hashtag = (Hashtag) item;
            shownIds.add(hashtag.id != null ? hashtag.id : hashtag.name);
        }
        return new SearchContext(shownIds, result.cursor);
    }
}
