/*
 * Static helpers that fill an ApiRequestBuilder for three shared calls and return the built
 * request. The close friends call posts the added and removed user ids as JSON array strings along
 * with the source and the analytics module's name. The broadcast info call is a plain GET with the
 * builder's default caching, and the join call is a POST that skips the cache.
 */
package app.ui;

import org.json.JSONArray;

import java.util.List;

/** Builds requests the screens share: close friends list changes, a live broadcast's info, a request to join one. */
public final class ApiRequestFactory {
    private ApiRequestFactory() {
    }

    public static ApiRequest createRequest(UserSession session, AnalyticsModule module, UnitType unit, List<String> addedUserIds, List<String> removedUserIds) {
        // The unit is reduced to its string value and handled by the overload below.
        return createRequest(session, module, unit.value, addedUserIds, removedUserIds);
    }

    public static ApiRequest createRequest(UserSession session, AnalyticsModule module, String source, List<String> addedUserIds, List<String> removedUserIds) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.configurePost();
        builder.path = "friendships/set_close_friends/";
        builder.addParam("source", source);
        builder.addParam("module", module.getModuleName());
        // Each list becomes the text of a JSON array, so ids "1" and "2" are sent as ["1","2"] and
        // an empty list as [].
        builder.addParam("add", new JSONArray(addedUserIds).toString());
        builder.addParam("remove", new JSONArray(removedUserIds).toString());
        builder.setResponseParser(ApiResponse.class);
        return builder.build();
    }

    public static ApiRequest createBroadcastRequest(UserSession session, String broadcastId) {
        return new ApiRequestBuilder(session).path("live/%s/info/", broadcastId).setResponseParser(BroadcastInfoResponse.class).build();
    }

    public static ApiRequest createRequestToJoin(UserSession session, String broadcastId) {
        return new ApiRequestBuilder(session).configurePost().path("live/%s/request_to_join/", broadcastId)
                .setResponseParser(ApiResponse.class).disableCache().build();
    }
}
