package app.ui;

// Builds the activity feed's requests and keeps the perf trace of a profile feed load.
public final class FeedRequest {
    public final int trace;
    public boolean cancelled;
    public short cancelReason;

    public FeedRequest(int trace) {
        this.trace = trace;
    }

    public final void cancel(short reason) {
        this.cancelled = true;
        this.cancelReason = reason;
    }

    public static ApiRequest create(UserSession session, FeedActionType action, String storyId, String tuuid) {
        RequestBuilder builder = new RequestBuilder(session);
        builder.method = HttpMethod.POST;
        builder.path = "news/log/";
        return builder.addParam("action", action.value).addParam("pk", storyId).addParam("tuuid", tuuid).build();
    }

    public static ApiRequest create(UserSession session, String maxId, String cursor, boolean prefetch) {
        RequestBuilder builder = new RequestBuilder(session);
        builder.method = HttpMethod.GET;
        builder.path = "news/inbox/";
        if (maxId != null) {
            builder.addParam("max_id", maxId);
        }
        if (cursor != null) {
            builder.addParam("cursor", cursor);
        }
        if (prefetch) {
            builder.addParam("prefetch", "1");
        }
        return builder.build();
    }
}
