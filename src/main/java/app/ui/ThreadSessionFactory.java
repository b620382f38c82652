/*
 * Keeps one factory per UserSession, stored as a session service, and fires inbox page requests.
 * startLoad tells InboxState that a load started and asks direct_v2/inbox/, adding the store's
 * oldest cursor when paging. On success it saves the returned threads into ThreadStore. Either way
 * it reports the outcome to InboxState, then calls the caller's callback unless the returned task
 * was cancelled.
 */
package app.ui;

/** Per account: starts the realtime inbox's loads, through the same inbox request the presence loader uses. */
public final class ThreadSessionFactory {
    public final UserSession session;

    private ThreadSessionFactory(UserSession session) {
        this.session = session;
    }

    /**
     * Synchronized on the class, so concurrent first calls share one factory; later calls return
     * the stored one.
     */
    public static synchronized ThreadSessionFactory getInstance(UserSession session) {
        ThreadSessionFactory factory = session.getService(ThreadSessionFactory.class);
        if (factory == null) {
            factory = new ThreadSessionFactory(session);
            session.putService(ThreadSessionFactory.class, factory);
        }
        return factory;
    }

    public InboxLoadTask startLoad(final boolean fullRefresh, boolean showSpinner, final LoadMoreCallback callback) {
        final InboxLoadTask task = new InboxLoadTask(fullRefresh);
        final ThreadStore store = ThreadStore.getInstance(this.session);
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session).path("direct_v2/inbox/").responseType(InboxResponse.class);
        // A full refresh, or a store with no cursor yet, asks for the first page; otherwise the
        // request asks for the page older than oldestCursor.
        if (!fullRefresh && store.oldestCursor != null) {
            builder.addParam("cursor", store.oldestCursor);
        }
        ApiRequest request = builder.build();
        request.callback = new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                InboxResponse response = (InboxResponse) result;
                // fullRefresh doubles as firstPage, so a refresh replaces the kept threads and
                // megaphone, while a paged load adds to them.
                store.putThreads(response.threads, fullRefresh, response.hasOlder, response.oldestCursor, response.megaphone);
                InboxState.getInstance(ThreadSessionFactory.this.session).onLoadFinished(true);
                end(true);
            }

            @Override
            public void onFail(ApiError error) {
                task.failed = true;
                InboxState.getInstance(ThreadSessionFactory.this.session).onLoadFinished(false);
                end(false);
            }

            // finished is set even for a cancelled task; only the callback is skipped.
            private void end(boolean success) {
                task.finished = true;
                if (!task.cancelled) {
                    callback.onLoadFinished(task, success);
                }
            }
        };
        // The start is reported before the request runs.
        InboxState.getInstance(this.session).onLoadStarted();
        request.execute();
        return task;
    }
}
