package app.ui;

import android.location.Location;

// Builds the sticker tray's lookup of the places near the viewer (location_search/), for its location sticker.
public final class LocationRequests {
    private LocationRequests() {
    }

    public static ApiRequest create(UserSession session, CachePolicy cachePolicy, Location location) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session).path("location_search/");
        builder.cachePolicy = cachePolicy;
        builder.cacheKey = "location_search/";
        if (location != null) {
            builder.addParam("latitude", String.valueOf(location.getLatitude()));
            builder.addParam("longitude", String.valueOf(location.getLongitude()));
        }
        return builder.responseType(PlaceSearchResponse.class).build();
    }
}
