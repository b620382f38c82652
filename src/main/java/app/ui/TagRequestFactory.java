package app.ui;

// Builds the request for a user's photos of them: the posts they are tagged in, a page at a time.
public final class TagRequestFactory {
    private TagRequestFactory() {
    }

    public static ApiRequest create(UserSession session, String userId, String rankToken, String maxId) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.GET;
        builder.setPathFormat("usertags/%s/feed/", userId);
        if (rankToken != null) {
            builder.addParam("rank_token", rankToken);
        }
        if (maxId != null) {
            builder.addParam("max_id", maxId);
        }
        return builder.setResponseType(FeedResponse.class).build();
    }
}
