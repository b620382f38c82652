package app.ui;

import org.json.JSONArray;

import java.util.List;

/** Builds the requests that change the viewer's close friends list. */
public final class ApiRequestFactory {
    private ApiRequestFactory() {
    }

    public static ApiRequest createRequest(UserSession session, AnalyticsModule module, UnitType unit, List<String> addedUserIds, List<String> removedUserIds) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.configurePost();
        builder.path = "friendships/set_close_friends/";
        builder.addParam("source", unit.value);
        builder.addParam("module", module.getModuleName());
        builder.addParam("add", new JSONArray(addedUserIds).toString());
        builder.addParam("remove", new JSONArray(removedUserIds).toString());
        builder.setResponseParser(ApiResponse.class);
        return builder.build();
    }
}
