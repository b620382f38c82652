/*
 * A clickable text span that opens location search from the edit-media-info screen. It builds a
 * starting location from the tagged venue's coordinates when there is one, and registers a new
 * session token with the fragment. It then replaces the current screen with a search fragment
 * created with that token, the location and the module name.
 */
package app.ui;

import android.location.Location;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnera.creation.fragment.EditMediaInfoFragment;

import info.greensoft.igplus.R;

public final class LocationSpan
        extends ClickableSpan {
    public final EditMediaInfoFragment fragment;

    public LocationSpan(EditMediaInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The place the post is tagged at gives the search its location; with none, the search starts with no location.
        Location location = null;
        if (this.fragment.venue != null) {
            // The Location needs a provider name; only latitude and longitude are filled in from
            // the venue.
            location = new Location("photo");
            location.setLatitude(this.fragment.venue.latitude);
            location.setLongitude(this.fragment.venue.longitude);
        }
        String token = LocationHelper.createSessionToken(this.fragment.session().userId);
        // The token is registered with this fragment before navigating, and the same token is
        // handed to the new fragment.
        LocationHelper.registerSessionToken(this.fragment, token);
        FragmentNavigator navigator = new FragmentNavigator(this.fragment.getActivity());
        navigator.fragment = CreationFragmentFactory.INSTANCE.get().create(token, location, this.fragment.getModuleName());
        navigator.replace();
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        // Same look as the other caption spans: no underline, blue text.
        paint.setUnderlineText(false);
        paint.setColor(ColorResolver.getColor(this.fragment.getContext(), R.color.blue_5));
    }
}
