/*
 * Builds backend requests for a location search near an optional point and for the topical explore
 * feed. Both topical requests start from one shared builder that adds the cluster and cursor only
 * when given. Both also use one cache key per user id, so the cached first page and the page
 * request read the same entry.
 */
package app.ui;

import android.content.Context;
import android.location.Location;

// Builds the topical explore cluster requests (a cached first page and the page request) and the nearby places request of the camera.
public final class RequestFactory {
    private static final String TOPICAL_EXPLORE_PATH = "discover/topical_explore/";

    private RequestFactory() {
    }

    public static ApiRequest create(UserSession userSession, CachePolicy cachePolicy, Location location) {
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession).path("location_search/");
        builder.cachePolicy = cachePolicy;
        // With a null location, the request goes out with no latitude or longitude parameters.
        if (location != null) {
            builder.addParam("latitude", String.valueOf(location.getLatitude()))
                    .addParam("longitude", String.valueOf(location.getLongitude()));
        }
        return builder.responseType(PlaceSearchResponse.class).build();
    }

    public static ApiRequest createRequest(Context context, UserSession userSession, String userId, String clusterId, Object cursor) {
        ApiRequestBuilder builder = topicalBuilder(userSession, userId, clusterId, cursor);
        builder.cachePolicy = CachePolicy.UseCache;
        // The key is the path followed by the user id, for example discover/topical_explore/42 for
        // user 42, the same key that buildPageRequest uses.
        builder.cacheKey = TOPICAL_EXPLORE_PATH + userId;
        return builder.responseType(PrefetchedResponse.class).build();
    }

    public static ApiRequest buildPageRequest(Context context, UserSession userSession, String sessionId, boolean prefetch,
            boolean refresh, boolean ignoreCache, String userId, String clusterId, String moduleName, Object cursor) {
        ApiRequestBuilder builder = topicalBuilder(userSession, userId, clusterId, cursor)
                .addParam("session_id", sessionId)
                .addParam("is_prefetch", String.valueOf(prefetch))
                .addParam("module", moduleName);
        // When ignoreCache is true the cache is skipped; otherwise a cached answer is used within
        // a timeout. The refresh flag and the context are not read.
        builder.cachePolicy = ignoreCache ? CachePolicy.SkipCache : CachePolicy.UseCacheWithTimeout;
        builder.cacheKey = TOPICAL_EXPLORE_PATH + userId;
        return builder.responseType(PrefetchedResponse.class).build();
    }

    private static ApiRequestBuilder topicalBuilder(UserSession userSession, String userId, String clusterId, Object cursor) {
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession).path(TOPICAL_EXPLORE_PATH);
        if (clusterId != null) {
            builder.addParam("cluster_id", clusterId);
        }
        if (cursor != null) {
            // The cursor may be any object, and its string form becomes max_id, so a cursor of 120
            // sends max_id=120.
            builder.addParam("max_id", String.valueOf(cursor));
        }
        return builder;
    }
}
