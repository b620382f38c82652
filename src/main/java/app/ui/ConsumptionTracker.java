/*
 * Keeps one tracker per user id. collectVisible gathers the media ids of the list rows now on
 * screen, and toLoggingData maps a set of ids back to their adapter positions. lastSeen and event
 * are public fields this class never sets itself; settings.skipLogging holds the switch for
 * logging.
 */
package app.ui;

import android.widget.Adapter;
import android.widget.ListView;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

// Remembers which posts were on screen when the home feed paused, so that its resume can check the viewer still sees the same ones.
public final class ConsumptionTracker {
    /**
     * Only touched inside the synchronized getInstance; entries are never removed, so each user's
     * tracker lasts for the process.
     */
    private static final Map<String, ConsumptionTracker> INSTANCES = new HashMap<>();

    public final Settings settings = new Settings();
    public Set lastSeen;
    public AnalyticsEvent event;

    public static synchronized ConsumptionTracker getInstance(UserSession session) {
        ConsumptionTracker tracker = INSTANCES.get(session.userId);
        if (tracker == null) {
            tracker = new ConsumptionTracker();
            INSTANCES.put(session.userId, tracker);
        }
        return tracker;
    }

    public static Set collectVisible(BaseFragment fragment, Adapter adapter) {
        // LinkedHashSet keeps on-screen order and collapses a repeated id to one entry.
        Set<String> visible = new LinkedHashSet<>();
        ListView listView = fragment.getListViewSafe();
        if (listView == null) {
            // With no list view yet, the result is an empty set.
            return visible;
        }
        // Header rows take list positions but are not in the adapter, so they are subtracted: with
        // one header and visible positions 0 to 3, indexes -1 to 2 are checked and -1 is skipped.
        int headers = listView.getHeaderViewsCount();
        for (int position = listView.getFirstVisiblePosition(); position <= listView.getLastVisiblePosition(); position++) {
            int index = position - headers;
            // The upper bound also drops footer rows that lie past the adapter's end.
            if (index >= 0 && index < adapter.getCount()) {
                String id = mediaId(adapter.getItem(index));
                if (id != null) {
                    visible.add(id);
                }
            }
        }
        return visible;
    }

    public static LoggingData toLoggingData(Set ids, Adapter adapter) {
        LoggingData data = new LoggingData();
        // Walks the whole adapter, so an id that sits at two positions is added once for each.
        for (int i = 0; i < adapter.getCount(); i++) {
            String id = mediaId(adapter.getItem(i));
            if (id != null && ids.contains(id)) {
                data.add(id, i);
            }
        }
        return data;
    }

    private static String mediaId(Object item) {
        if (item instanceof Media) {
            return ((Media) item).getId();
        }
        // A feed item counts only when it carries media; anything else gives null and is skipped.
        if (item instanceof FeedItem && ((FeedItem) item).media != null) {
            return ((FeedItem) item).media.getId();
        }
        return null;
    }

    // Whether the consumption checks are logged at all.
    public static final class Settings {
        public boolean skipLogging;
    }
}
