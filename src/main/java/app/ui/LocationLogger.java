/*
 * Logs a "venue_view" event from the location feed, carrying the venue and place ids as strings.
 */
package app.ui;

// Logs the place screen's views.
public final class LocationLogger {
    private LocationLogger() {
    }

    public static void logVenueView(String venueId, String placeId) {
        AnalyticsEvent.create("venue_view", "feed_location").addString("location_id", venueId).addString("place_id", placeId).log();
    }
}
