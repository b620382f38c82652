/*
 * Holds the place screen's fragment, adapter, state helper and action handler together, and asks
 * the fragment for the next page of its feed rows.
 */
package app.ui;

// Loads the place screen's next page for its feed rows.
public final class LocationLoader {
    public final LocationFeedFragment fragment;
    public final LocationFeedAdapter adapter;
    public final LocationStateHelper stateHelper;
    public final ActionHandler actionHandler;

    public LocationLoader(LocationFeedFragment fragment, LocationFeedAdapter adapter, LocationStateHelper stateHelper, ActionHandler actionHandler) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.stateHelper = stateHelper;
        this.actionHandler = actionHandler;
    }

    /**
     * The page request itself is made by LocationFeedFragment.loadMore, called here with its flag
     * off.
     */
    public void loadMore() {
        LocationFeedFragment.loadMore(this.fragment, false);
    }
}
