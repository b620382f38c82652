package app.ui;

import com.dalnera.model.venue.Venue;

// The place screen's side of the info request: keeps the place, shows it and asks for the rest of the screen's content.
public final class InfoLoadCallback {
    public final LocationFeedFragment fragment;

    public InfoLoadCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onVenueLoaded(Venue venue) {
        if (venue == null) {
            return;
        }
        VenueCache.venues.put(this.fragment.venueId, venue);
        this.fragment.venue = venue;
        this.fragment.locationName = venue.name;
        this.fragment.adapter.venue = venue;
        LocationFeedAdapter.rebuildItems(this.fragment.adapter);
        if (this.fragment.getActivity() instanceof ActionBarHost) {
            ActionBarHelper.resetToDefault(ActionBarHelper.from(this.fragment.getActivity()));
        }
        LocationFeedFragment.loadData(this.fragment);
    }
}
