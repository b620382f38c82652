/*
 * A single shared instance builds location feed fragments; init, get and getFactory each return
 * that instance, and all three create methods build the same fragment, whose arguments hold only
 * the venue id.
 */
package app.ui;

import android.os.Bundle;
import java.util.List;

// Makes the location page fragments that taps on a location open.
public final class FragmentHelper {
    /**
     * The class holds no state, so one instance serves every caller.
     */
    public static final FragmentHelper instance = new FragmentHelper();

    public final FragmentHelper init() {
        return this;
    }

    public final FragmentHelper get() {
        return this;
    }

    public final FragmentHelper getFactory() {
        return this;
    }

    public final BaseFragment createLocationFragment(String venueId, boolean fromMedia, List mediaIds) {
        // Only venueId is put in the bundle; a null id is stored as is.
        Bundle arguments = new Bundle();
        arguments.putString("LocationFeedFragment.ARGUMENT_LOCATION_VENUE_ID", venueId);
        LocationFeedFragment fragment = new LocationFeedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public final BaseFragment createMediaFragment(String venueId, boolean fromMedia, List mediaIds) {
        return createLocationFragment(venueId, fromMedia, mediaIds);
    }

    public final BaseFragment createFragment(String venueId, boolean fromMedia, List mediaIds) {
        return createLocationFragment(venueId, fromMedia, mediaIds);
    }
}
