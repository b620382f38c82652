/*
 * Keeps one tracker per user id in a static map, created the first time it is asked for. Each call
 * to recordImpression appends an Impression to that tracker's list. getInstance is synchronized on
 * the class and recordImpression on the tracker.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Records, for each user, the reels seen and the media they held. */
public final class ReelImpressionTracker {
    private static final Map<String, ReelImpressionTracker> INSTANCES = new HashMap<>();

    /**
     * Entries only accumulate, because this class never removes any.
     */
    public final List<Impression> impressions = new ArrayList<>();

    public static synchronized ReelImpressionTracker getInstance(UserSession userSession) {
        // The key is the user id, so sessions of the same user share one tracker. A null session
        // gets a fixed key of its own.
        String key = userSession == null ? "" : userSession.userId;
        ReelImpressionTracker tracker = INSTANCES.get(key);
        if (tracker == null) {
            tracker = new ReelImpressionTracker();
            INSTANCES.put(key, tracker);
        }
        return tracker;
    }

    public synchronized void recordImpression(String reelId, int type, List<String> mediaIds, String trackingToken, String module) {
        // The media ids are copied, so later changes to the caller's list do not alter the record,
        // and null becomes an empty list.
        impressions.add(new Impression(reelId, type, mediaIds == null ? new ArrayList<String>() : new ArrayList<>(mediaIds), trackingToken, module));
    }

    public static final class Impression {
        public final String reelId;
        public final int type;
        public final List<String> mediaIds;
        public final String trackingToken;
        public final String module;

        Impression(String reelId, int type, List<String> mediaIds, String trackingToken, String module) {
            this.reelId = reelId;
            this.type = type;
            this.mediaIds = mediaIds;
            this.trackingToken = trackingToken;
            this.module = module;
        }
    }
}
