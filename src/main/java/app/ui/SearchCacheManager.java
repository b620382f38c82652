package app.ui;

// Holds the search caches that live as long as the app, so reopening search shows earlier results.
public final class SearchCacheManager {
    private static final SearchCacheManager INSTANCE = new SearchCacheManager();

    public final SearchRequestStore userSearchStore = new SearchRequestStore();

    public static SearchCacheManager getInstance() {
        return INSTANCE;
    }
}
