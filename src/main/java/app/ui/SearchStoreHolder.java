package app.ui;

// Holds the one hashtag search cache, so answers outlive a visit to the search screen.
public final class SearchStoreHolder {
    private static final SearchStoreHolder INSTANCE = new SearchStoreHolder();
    public final SearchStore searchStore = new SearchStore();

    public static SearchStoreHolder getInstance() {
        return INSTANCE;
    }
}
