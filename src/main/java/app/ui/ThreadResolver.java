package app.ui;

// Fetches a direct thread from the backend for a session, keeps it in the session's threads and hands it on.
public final class ThreadResolver {
    public final UserSession session;

    private ThreadResolver(UserSession session) {
        this.session = session;
    }

    public static synchronized ThreadResolver getInstance(UserSession session) {
        ThreadResolver resolver = session.getService(ThreadResolver.class);
        if (resolver == null) {
            resolver = new ThreadResolver(session);
            session.putService(ThreadResolver.class, resolver);
        }
        return resolver;
    }

    // The extra only says why the thread is fetched.
    public void resolve(DirectItem thread, final RequestCallback<DirectThreadResponse> callback, Object extra) {
        ApiRequest request = new ApiRequestBuilder(this.session).path("direct_v2/threads/%s/", thread.getThreadId())
                .responseType(DirectThreadResponse.class).disableCache().build();
        request.callback = new RequestCallback<DirectThreadResponse>() {
            @Override
            public void onSuccess(DirectThreadResponse response) {
                if (response.thread != null) {
                    ShareContext.getInstance(ThreadResolver.this.session).putThread(response.thread);
                }
                callback.onSuccess(response);
            }

            @Override
            public void onFail(ApiError error) {
                callback.onFail(error);
            }
        };
        RequestExecutor.schedule(request);
    }
}
