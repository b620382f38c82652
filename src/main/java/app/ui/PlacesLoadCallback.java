package app.ui;

// The place screen's side of the business request: the place's business account becomes the list's related business row.
public final class PlacesLoadCallback {
    public final LocationFeedFragment fragment;

    public PlacesLoadCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onBusinessLoaded(User user) {
        this.fragment.adapter.userModel = user;
        LocationFeedAdapter.rebuildItems(this.fragment.adapter);
    }
}
