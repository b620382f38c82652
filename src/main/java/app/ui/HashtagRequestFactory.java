/*
 * One static helper adds the search path and parameters to the builder it is given and returns
 * that same builder, so the caller still sets the response type and builds the request.
 */
package app.ui;

import java.util.List;

// Builds hashtag search requests: a page of count hashtags matching the query, leaving out those already shown.
public final class HashtagRequestFactory {
    private HashtagRequestFactory() {
    }

    public static ApiRequestBuilder buildSearch(ApiRequestBuilder builder, String query, int count, String rankToken, List excludeList) {
        builder.path("tags/search/").addParam("q", query).addParam("count", String.valueOf(count));
        if (rankToken != null) {
            builder.addParam("rank_token", rankToken);
        }
        if (excludeList != null && !excludeList.isEmpty()) {
            // Excluding 12 and 34 gives the text [12,34]. Each element goes in through its
            // toString without quotes, and a null or empty list sends no exclude_list at all.
            StringBuilder ids = new StringBuilder("[");
            for (int i = 0; i < excludeList.size(); i++) {
                ids.append(i == 0 ? "" : ",").append(excludeList.get(i));
            }
            builder.addParam("exclude_list", ids.append(']').toString());
        }
        return builder;
    }
}
