package app.ui;

import android.location.Location;

import java.util.List;

// Builds the places tab's request: places matching the typed words near where the viewer is (when known), a page
// of count at a time; nearbyOnly leaves the words out.
public final class PlaceSearchRequests {
    private PlaceSearchRequests() {
    }

    public static ApiRequest create(UserSession session, String query, Location location, int count, String queryText, List<String> terms, boolean nearbyOnly) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session).path("location_search/").addParam("count", String.valueOf(count));
        if (!nearbyOnly && queryText != null) {
            builder.addParam("search_query", queryText);
        }
        if (location != null) {
            builder.addParam("latitude", String.valueOf(location.getLatitude()));
            builder.addParam("longitude", String.valueOf(location.getLongitude()));
        }
        return builder.responseType(PlaceSearchResponse.class).build();
    }
}
