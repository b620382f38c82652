package app.ui;

import java.util.List;

// Takes the places nearby, found with no query, into the place search list shown before anything is typed.
public final class HeaderFooterListenerImpl {
    private final PlaceSearchController controller;

    public HeaderFooterListenerImpl(PlaceSearchController controller) {
        this.controller = controller;
    }

    public void addAll(List places) {
        SearchResultsAdapter adapter = this.controller.adapter;
        for (Object place : places) {
            if (!adapter.items.contains(place)) {
                adapter.items.add(place);
            }
        }
        adapter.hasLoaded = true;
        if (!this.controller.hasQuery) {
            adapter.setState(SearchState.NULL_STATE);
        }
    }
}
