package app.ui;

import android.os.Bundle;

// The location feature's entry: makes the screens that show a place's feed.
public final class LocationPlugin {
    public static final LocationPlugin instance = new LocationPlugin();
    private final FragmentFactory fragmentFactory = new FragmentFactory();

    public FragmentFactory getFragmentFactory() {
        return this.fragmentFactory;
    }

    // Makes the location feed screen of a venue, with any extra arguments added to its own.
    public static final class FragmentFactory {
        public BaseFragment createLocationFeedFragment(String venueId, boolean fromStory, Bundle extras) {
            Bundle arguments = new Bundle();
            if (extras != null) {
                arguments.putAll(extras);
            }
            arguments.putString("LocationFeedFragment.ARGUMENT_LOCATION_VENUE_ID", venueId);
            LocationFeedFragment fragment = new LocationFeedFragment();
            fragment.setArguments(arguments);
            return fragment;
        }
    }
}
