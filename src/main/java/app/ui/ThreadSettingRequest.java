package app.ui;

// A change to a direct thread that the backend is told of: direct_v2/threads/<id>/<action>/.
public final class ThreadSettingRequest {
    public static void post(UserSession session, String threadId, String action, RequestCallback callback) {
        ApiRequestBuilder builder = new ApiRequestBuilder(session);
        builder.method = HttpMethod.POST;
        ApiRequest request = builder.path("direct_v2/threads/%s/%s/", threadId, action).responseType(ApiResponse.class).build();
        if (callback != null) {
            request.callback = callback;
        }
        RequestExecutor.schedule(request);
    }
}
