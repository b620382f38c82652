package app.ui;

// Builds a friendships/<action>/<user id>/ request: a profile's notification subscription, such as
// favorite_for_stories or unfavorite_for_stories, or a follow request's approve or ignore.
public final class FavoriteRequestFactory {
    private FavoriteRequestFactory() {
    }

    public static ApiRequest createRequest(UserSession session, User user, String action) {
        ApiRequestBuilder requestBuilder = new ApiRequestBuilder(session);
        requestBuilder.method = HttpMethod.POST;
        return requestBuilder.path("friendships/%s/%s/", action, user.getId()).addParam("user_id", user.getId())
                .responseType(SimpleApiResponse.class).build();
    }
}
