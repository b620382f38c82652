package app.ui;

import android.view.View;

// Tapping a place's share button opens the direct share sheet for the place.
public final class LocationShareClickListener implements View.OnClickListener {
    private final LocationFeedFragment fragment;

    public LocationShareClickListener(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ShareClickListener.showShareSheet(this.fragment, this.fragment.userSession, this.fragment.venue.getId(), ShareType.LOCATION);
    }
}
