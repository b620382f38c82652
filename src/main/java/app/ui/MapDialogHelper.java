/*
 * Supports location UI for a media item. It shows a dialog with a static map and a red marker at
 * the given coordinates, sends an analytics event for a location tap that carries the venue id
 * when there is one, and navigates to a location media screen. Only the dialog uses the shared map
 * options field.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.facebook.android.maps.StaticMapView;
import com.dalnera.maps.ui.IgStaticMapView;
import com.dalnera.model.venue.Venue;

import info.greensoft.igplus.R;

import java.util.List;

public final class MapDialogHelper {
    /**
     * Template options; showLocationDialog sets the marker and zoom on the result of copy() rather
     * than on this field directly.
     */
    private final StaticMapView.StaticMapOptions staticMapOptions = new StaticMapView.StaticMapOptions("feed_user_location_dialog");

    public final void showLocationDialog(Context context, Double lat, Double lng, boolean cancelOnTouchOutside) {
        Resources resources = context.getResources();
        int maxWidth = resources.getDimensionPixelSize(R.dimen.map_dialog_width);
        int padding = resources.getDimensionPixelSize(R.dimen.map_dialog_padding);
        // Width is the screen width minus padding on both sides, capped at the map_dialog_width
        // dimension; for example, a 1080 px screen with 32 px padding and a 900 px cap gives
        // min(900, 1016) = 900.
        int width = Math.min(maxWidth, resources.getDisplayMetrics().widthPixels - (padding * 2));
        // Height keeps a 7:5 aspect ratio with integer division, so a width of 900 gives 4500 / 7
        // = 642.
        int height = (width * 5) / 7;
        IgStaticMapView igStaticMapView = new IgStaticMapView(context);
        igStaticMapView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        igStaticMapView.setOnClickListener(new MapClickListener(this, lat, lng));
        StaticMapView.StaticMapOptions options = this.staticMapOptions.copy().setMarker(lat, lng , "red");
        // Zoom is held as a string, so the integer 10 is converted before it is assigned.
        options.zoom = String.valueOf(10);
        igStaticMapView.setMapOptions(options);
        new DialogBuilder(context).setView(igStaticMapView).setCanceledOnTouchOutside(cancelOnTouchOutside).create().show();
    }

    public static void shareVenueLocation(Media media, AnalyticsModule analyticsModule) {
        Venue venue = media.venue;
        ItemAnalyticsEvent event = AnalyticsUploader.createEvent("location", media, analyticsModule);
        if (venue != null) {
            // Without a venue, the event is sent with no venue id set.
            event.venueId = venue.getId();
        }
        AnalyticsUploader.send(event, media, analyticsModule, media.getSourceId());
    }

    public final void openMediaLocation(FragmentActivity fragmentActivity, String locationId, boolean flag, List list) {
        FragmentNavigator navigator = new FragmentNavigator(fragmentActivity);
        navigator.moduleName = "media_location";
        // The flag and list pass unchanged to the media fragment factory.
        navigator.fragment = FragmentHelper.instance.getFactory().createMediaFragment(locationId, flag, list);
        navigator.replace();
    }
}
