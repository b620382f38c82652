/*
 * Forwards the place loader's events to the place search controller and fills its results adapter
 * with location rows.
 */
package app.ui;

import java.util.List;

// Takes the place typeahead's events to its search screen: a new query, places found for it, or a failed search.
public final class TypeaheadLoaderListener {
    private final PlaceSearchController controller;

    public TypeaheadLoaderListener(PlaceSearchController controller) {
        this.controller = controller;
    }

    public void onQueryChanged(String query) {
        PlaceSearchController.onQueryChanged(this.controller, query);
    }

    public void onPlacesLoaded(String query, List places) {
        // Answers for a query other than the one now in the header are dropped, so a late reply
        // can't overwrite newer results.
        if (this.controller.header == null || !query.equals(this.controller.header.getSearchString())) {
            return;
        }
        SearchResultsAdapter adapter = this.controller.adapter;
        adapter.users.clear();
        for (Object place : places) {
            adapter.users.add(new LocationResultItem((LocationItem) place));
        }
        // An empty result list turns on the adapter's empty text.
        adapter.hasEmptyText = places.isEmpty();
        adapter.showHeader = false;
        adapter.setState(SearchState.RESULTS);
    }

    public void onSearchFailed(String query) {
        if (this.controller.header != null && query.equals(this.controller.header.getSearchString())) {
            PlaceSearchController.showSearchingHeader(this.controller, query, false);
        }
    }
}
