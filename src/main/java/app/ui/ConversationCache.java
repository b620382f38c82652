package app.ui;

/** Per account: fetches a direct thread's conversation from direct_v2/threads/{id}/ before its viewer opens. */
public final class ConversationCache {
    public final UserSession session;

    private ConversationCache(UserSession session) {
        this.session = session;
    }

    public static synchronized ConversationCache getInstance(UserSession session) {
        ConversationCache cache = session.getService(ConversationCache.class);
        if (cache == null) {
            cache = new ConversationCache(session);
            session.putService(ConversationCache.class, cache);
        }
        return cache;
    }

    /** Loads the first page of the inbox's threads ahead of use. */
    public void warmUp() {
        InboxPrefetcher.getInstance(this.session).prefetch();
    }

    public void fetchThread(DirectItem item, RequestCallback callback, String cursor) {
        ApiRequestBuilder builder = new ApiRequestBuilder(this.session).path("direct_v2/threads/%s/", item.getThreadId()).responseType(ApiResponse.class);
        if (cursor != null) {
            builder.addParam("cursor", cursor);
        }
        ApiRequest request = builder.build();
        request.callback = callback;
        request.execute();
    }
}
