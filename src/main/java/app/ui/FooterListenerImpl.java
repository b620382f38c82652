package app.ui;

// The "search for" row under a failed place search sends the typed query again.
public final class FooterListenerImpl implements FooterListener {
    private final PlaceSearchController controller;

    public FooterListenerImpl(PlaceSearchController controller) {
        this.controller = controller;
    }

    @Override
    public void onRetry() {
        if (this.controller.header != null) {
            String query = this.controller.header.getSearchString();
            PlaceSearchController.showSearchingHeader(this.controller, query, true);
            this.controller.typeaheadLoader.retry(query);
        }
    }
}
