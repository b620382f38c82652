/*
 * create builds one POST to friendships/show_many/ for a list of users. StatusesResponse parses
 * the answer into a map from id to status. On success, each user's status is written to the
 * session's FriendshipCache, where getFollowStatus finds it before the status the User carries.
 */
package app.ui;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Asks how the viewer stands with each user of a list (friendships/show_many/) and keeps the answer where follow buttons read it.
public final class FriendshipStatusRequests {
    private FriendshipStatusRequests() {
    }

    public static ApiTask create(final UserSession session, final List<User> users) {
        StringBuilder ids = new StringBuilder();
        for (User user : users) {
            // Joins the ids with commas: users 11, 22 and 33 give "11,22,33"; an empty list gives
            // an empty string.
            ids.append(ids.length() == 0 ? "" : ",").append(user.getId());
        }
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.path = "friendships/show_many/";
        builder.addParam("user_ids", ids.toString()).setResponseParser(StatusesResponse.class);
        builder.callback = new RequestCallback<StatusesResponse>() {
            @Override
            public void onSuccess(StatusesResponse response) {
                for (User user : users) {
                    FollowStatus status = response.statuses.get(user.getId());
                    // Users missing from the answer keep whatever status the cache already held.
                    if (status != null) {
                        FriendshipCache.getInstance(session).setFollowStatus(user, status);
                    }
                }
            }
        };
        return builder.build();
    }

    // The answer: each user's id with whether the viewer follows them, or asked to.
    public static final class StatusesResponse extends ApiResponse {
        public final Map<String, FollowStatus> statuses = new HashMap<>();

        @Override
        protected boolean parseField(String fieldName, JsonParser jsonParser) throws IOException {
            if (!"friendship_statuses".equals(fieldName) || jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
                return super.parseField(fieldName, jsonParser);
            }
            // The outer loop walks the map: each field name is a user id, and its value is an
            // object of flags.
            while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                String id = jsonParser.getCurrentName();
                jsonParser.nextToken();
                boolean following = false;
                boolean requested = false;
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String name = jsonParser.getCurrentName();
                    jsonParser.nextToken();
                    // The && short-circuits, so the value is read as a boolean only under the
                    // matching name; skipChildren then passes over any nested value.
                    following |= "following".equals(name) && jsonParser.getValueAsBoolean();
                    requested |= "outgoing_request".equals(name) && jsonParser.getValueAsBoolean();
                    jsonParser.skipChildren();
                }
                // Following wins over a pending request. Both flags true gives
                // FollowStatusFollowing, only outgoing_request true gives FollowStatusRequested,
                // and neither gives FollowStatusNotFollowing.
                this.statuses.put(id, following ? FollowStatus.FollowStatusFollowing : requested ? FollowStatus.FollowStatusRequested : FollowStatus.FollowStatusNotFollowing);
            }
            return true;
        }
    }
}
