package app.ui;

// Hands each new query typed in the search header to the typeahead loader.
public final class SearchListenerImpl implements SearchListener {
    public final PlaceSearchController controller;

    public SearchListenerImpl(PlaceSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onQueryChanged(String query) {
        this.controller.hasQuery = query != null && !query.isEmpty();
        this.controller.typeaheadLoader.search(query);
    }

    @Override
    public void onSearchTextChanged(String text) {
        onQueryChanged(text);
    }
}
