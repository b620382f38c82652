package app.ui;

// The requests of a live video's viewer list.
public final class ViewersApi {
    private ViewersApi() {
    }

    public static ApiRequest createViewersRequest(UserSession session, String broadcastId) {
        return new ApiRequestBuilder(session).path("live/%s/get_viewer_list/", broadcastId).setResponseParser(ProductListResponse.class)
                .disableCache().build();
    }
}
