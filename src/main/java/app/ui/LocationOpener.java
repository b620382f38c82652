/*
 * Opens a place's feed screen in a modal activity, passing the place id as the fragment's venue-id
 * argument.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalnera.modal.ModalActivity;

// Opens a place's page by its id.
public final class LocationOpener {
    public static final LocationOpener INSTANCE = new LocationOpener();

    public void openLocation(Activity activity, String locationId, boolean fromStory, String module) {
        Bundle arguments = new Bundle();
        arguments.putString("LocationFeedFragment.ARGUMENT_LOCATION_VENUE_ID", locationId);
        // The fragment is named by its class name string, and the argument key is the same one
        // LocationPlugin's factory sets.
        new ModalLauncher(ModalActivity.class, "app.ui.LocationFeedFragment", arguments, activity, null).setModule(module).launch(activity);
    }
}
