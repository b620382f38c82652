package app.ui;

// Builds place search requests: by the typed text, or the places nearby when there is none.
public final class PlaceRequests {
    private PlaceRequests() {
    }

    public static ApiRequest createSearch(UserSession session, String query, SearchParams params, boolean nearby) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session).path(nearby ? "location_search/" : "fbsearch/places/");
        if (query != null) {
            builder.addParam("query", query);
        }
        if (params.queryText != null) {
            builder.addParam("search_query", params.queryText);
        }
        return builder.responseType(PlaceSearchResponse.class).build();
    }
}
