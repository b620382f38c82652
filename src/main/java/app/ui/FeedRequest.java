/*
 * Builds the activity feed's two kinds of backend requests and carries a trace id with a cancel
 * flag and reason. One create posts an action on a story to news/log/, and the others fetch a page
 * of news/inbox/, parsed as FeedResponse.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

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
        Map<String, String> params = new LinkedHashMap<>();
        params.put("action", action.value);
        params.put("pk", storyId);
        // tuuid is optional and is left out of the params when null.
        if (tuuid != null) {
            params.put("tuuid", tuuid);
        }
        return new ApiRequest(HttpMethod.POST, "news/log/", params, null, null, null);
    }

    /**
     * The cursor object is turned into its string form; a null cursor stays null, and the param is
     * then left out.
     */
    public static ApiRequest create(UserSession session, String maxId, Object cursor, boolean prefetch) {
        return create(session, maxId, cursor == null ? null : cursor.toString(), prefetch);
    }

    /**
     * Each optional param is added only when set, in insertion order. For example, maxId "a", no
     * cursor and prefetch true give max_id=a then prefetch=1.
     */
    public static ApiRequest create(UserSession session, String maxId, String cursor, boolean prefetch) {
        Map<String, String> params = new LinkedHashMap<>();
        if (maxId != null) {
            params.put("max_id", maxId);
        }
        if (cursor != null) {
            params.put("cursor", cursor);
        }
        if (prefetch) {
            params.put("prefetch", "1");
        }
        return new ApiRequest(HttpMethod.GET, "news/inbox/", params, FeedResponse.class, null, null);
    }
}
