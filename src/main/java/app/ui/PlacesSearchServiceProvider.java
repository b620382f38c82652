package app.ui;

// Holds the one place search cache, so answers outlive a visit to the search screen.
public final class PlacesSearchServiceProvider {
    private static final PlacesSearchServiceProvider INSTANCE = new PlacesSearchServiceProvider();
    public final PlacesSearchService service = new PlacesSearchService();

    public static PlacesSearchServiceProvider getInstance() {
        return INSTANCE;
    }
}
