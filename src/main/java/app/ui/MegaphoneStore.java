/*
 * One megaphone per account and slot, in a process-wide map keyed by user id, colon and slot; a
 * later put replaces the earlier item and an unset pair gives null.
 */
package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

// The megaphone that each slot of an account's screens shows now.
public final class MegaphoneStore {
    private static final Map<String, FeedItem> SLOTS = new HashMap<>();

    private MegaphoneStore() {
    }

    public static synchronized FeedItem get(Context context, UserSession session, String slot) {
        return SLOTS.get(session.userId + ":" + slot);
    }

    public static synchronized void put(UserSession session, String slot, FeedItem item) {
        SLOTS.put(session.userId + ":" + slot, item);
    }
}
