/*
 * Builds a users/search/ request with q and count. rank_token is added only when non-null, and
 * exclude_list only for a non-empty id list. The response is parsed as UserSearchResponse.
 */
package app.ui;

import java.util.List;

// Builds the request for a page of users matching a search query.
public final class UserSearchApi {
    private UserSearchApi() {
    }

    public static ApiRequest createSearchRequest(UserSession session, String query, int count, String rankToken, List<String> excludedUserIds) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session).path("users/search/")
                .addParam("q", query).addParam("count", String.valueOf(count));
        if (rankToken != null) {
            builder.addParam("rank_token", rankToken);
        }
        if (excludedUserIds != null && !excludedUserIds.isEmpty()) {
            // Joins the ids into a bracketed, comma-separated list with no quotes. Example: ids
            // "11" and "22" become "[11,22]".
            StringBuilder ids = new StringBuilder("[");
            for (int i = 0; i < excludedUserIds.size(); i++) {
                ids.append(i == 0 ? "" : ",").append(excludedUserIds.get(i));
            }
            builder.addParam("exclude_list", ids.append(']').toString());
        }
        return builder.responseType(UserSearchResponse.class).build();
    }
}
