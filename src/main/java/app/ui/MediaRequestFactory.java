package app.ui;

// Requests about one post.
public final class MediaRequestFactory {
    private MediaRequestFactory() {
    }

    /** The post's own details: media/<id>/info/, answered as a feed of that one post. */
    public static ApiRequest createMediaRequest(String mediaId, UserSession session) {
        return new ApiRequestBuilder(session).path("media/%s/info/", mediaId).setResponseClass(FeedResponse.class).build();
    }
}
