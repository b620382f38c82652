package app.ui;

import com.dalnera.model.direct.DirectThreadKey;

// Fetches a direct thread again from the backend, so its messages show what the server holds; an open screen of it reloads.
public final class ThreadRefresher {
    public final UserSession session;

    private ThreadRefresher(UserSession session) {
        this.session = session;
    }

    public static synchronized ThreadRefresher getInstance(UserSession session) {
        ThreadRefresher refresher = session.getService(ThreadRefresher.class);
        if (refresher == null) {
            refresher = new ThreadRefresher(session);
            session.putService(ThreadRefresher.class, refresher);
        }
        return refresher;
    }

    public void refresh(final DirectThreadKey threadKey) {
        if (threadKey == null || threadKey.threadId == null) {
            return;
        }
        ApiRequest request = new ApiRequestBuilder(this.session).path("direct_v2/threads/%s/", threadKey.threadId)
                .setResponseParser(ApiResponse.class).disableCache().build();
        // Once the server has answered, an open screen of the thread loads it again (DirectThreadEventListener).
        request.listener = new RequestCallback<Object>() {
            @Override
            public void onSuccess(Object response) {
                EventDispatcher.post(new ThreadEvent(threadKey, "refresh", null, null));
            }
        };
        request.execute();
    }
}
