package app.ui;

import android.view.View;

// The place screen's feed state: its adapter and the share of the place that its feed rows ask for.
public final class LocationStateHelper {
    public final LocationFeedFragment fragment;
    public final LocationFeedAdapter adapter;
    public final ShareCallback shareCallback;

    public LocationStateHelper(LocationFeedFragment fragment, LocationFeedAdapter adapter, ShareCallback shareCallback) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.shareCallback = shareCallback;
    }

    public void share(View view) {
        this.shareCallback.onShare(view);
    }
}
