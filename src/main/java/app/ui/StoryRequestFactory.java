/*
 * Static factories for the reels tray requests and the story poll vote. All three tray requests
 * are GETs to the same endpoint parsed as ReelTrayResponse, and they differ only in query
 * parameters and cache policy.
 */
package app.ui;

// Builds the story requests: the reels tray, its pages, and a vote on a story poll.
public final class StoryRequestFactory {
    private StoryRequestFactory() {
    }

    public static ApiRequest create(UserSession userSession) {
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.GET;
        builder.path = "feed/reels_tray/";
        return builder.setResponseType(ReelTrayResponse.class).build();
    }

    public static ApiRequest createPaginated(UserSession userSession, String maxId, String traySessionId, int pageSize, String reason) {
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.GET;
        builder.path = "feed/reels_tray/";
        // Paging parameters are passed through as given, and pageSize is sent as its decimal
        // string, e.g. 20 becomes "20".
        builder.addParam("max_id", maxId).addParam("tray_session_id", traySessionId)
                .addParam("page_size", String.valueOf(pageSize)).addParam("reason", reason);
        return builder.setResponseType(ReelTrayResponse.class).build();
    }

    public static ApiRequest createRequestWithFlag(UserSession userSession, CachePolicy cachePolicy, boolean isPrefetch, String reason, String traySessionId) {
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.GET;
        builder.path = "feed/reels_tray/";
        builder.cachePolicy = cachePolicy;
        builder.addParam("reason", reason).addParam("tray_session_id", traySessionId);
        // is_prefetch is added only for a prefetch; otherwise the parameter is left out rather
        // than sent with another value.
        if (isPrefetch) {
            builder.addParam("is_prefetch", "1");
        }
        return builder.setResponseType(ReelTrayResponse.class).build();
    }

    /**
     * The poll vote is a signed POST. The path fills mediaId and pollId in that order, e.g.
     * mediaId "m1" and pollId "p2" give media/m1/p2/story_poll_vote/, and vote is sent as its
     * decimal string.
     */
    public static ApiRequest createPollVoteRequest(UserSession userSession, String mediaId, String pollId, int vote, String connectionType) {
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.configurePost();
        builder.path("media/%s/%s/story_poll_vote/", mediaId, pollId);
        builder.addParam("vote", String.valueOf(vote)).addParam("radio_type", connectionType);
        return builder.setResponseType(ApiResponse.class).signBody().build();
    }
}
