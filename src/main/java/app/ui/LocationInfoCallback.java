package app.ui;

// The place screen's side of its place info header.
public final class LocationInfoCallback implements LocationPageController {
    public final LocationFeedFragment fragment;

    public LocationInfoCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }
}
