package app.ui;

// Builds the story ring of a user's latest reel and the requests that act on a message request thread.
public final class ThreadRequestFactory {
    private ThreadRequestFactory() {
    }

    // The ring for the user's latest reel; null when the user has posted no reel.
    public static ReelRingState create(UserSession userSession, User user, Object latestReelId) {
        if (user == null || latestReelId == null) {
            return null;
        }
        ReelRingState ringState = new ReelRingState();
        ringState.picUrl = user.getProfilePicUrl();
        ringState.seen = String.valueOf(latestReelId).equals(user.reelId);
        return ringState;
    }

    public static ApiRequest createThreadActionRequest(UserSession userSession, String threadId, ThreadAction action) {
        ApiRequestBuilder builder = new ApiRequestBuilder(userSession);
        builder.method = HttpMethod.POST;
        return builder.path("direct_v2/threads/%s/%s/", threadId, action.path).responseType(ApiResponse.class).build();
    }
}
