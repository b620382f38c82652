package app.ui;

// The place screen's side of its action bar header.
public final class LocationBinderCallback implements LocationFeedItem {
    public final LocationFeedFragment fragment;

    public LocationBinderCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }
}
