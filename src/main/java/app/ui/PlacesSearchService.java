package app.ui;

// The places tab's search cache, which also reads a typed query into what a place search looks for.
public final class PlacesSearchService extends SearchCache {
    public SearchParams parse(String query) {
        return SearchParams.create(query);
    }
}
