/*
 * Collects analytics events. upload appends an event to a bounded in-memory list and writes it
 * with its priority to the Android debug log; uploadEvent, log, send and one logEvent overload go
 * through it. The create methods build ItemAnalyticsEvent objects from a name and a module name,
 * adding an entry id, source type or entry source. send fills the id and position and uploads the
 * built event. The logAction, logEvent and logAboutAd helpers build plain AnalyticsEvent objects
 * from key/value pairs and call their log(). getRecentEvents returns a snapshot of the kept
 * events.
 */
package app.ui;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the analytics upload service: events are written to the log and the last ones kept in memory.
public final class AnalyticsUploader {
    /**
     * Caps the list: when the 201st event arrives the oldest is dropped, so at most 200 are held.
     */
    private static final int KEPT_EVENTS = 200;
    private static final List<AnalyticsEvent> RECENT = new ArrayList<>();

    private AnalyticsUploader() {
    }

    public static void upload(AnalyticsEvent event, AnalyticsPriority priority) {
        // RECENT is shared static state, and every read and write locks on the list itself, so
        // concurrent uploads and snapshots do not interleave.
        synchronized (RECENT) {
            RECENT.add(event);
            if (RECENT.size() > KEPT_EVENTS) {
                // Drops the oldest event, because new ones are appended at the end.
                RECENT.remove(0);
            }
        }
        // Logs outside the lock, so the list is not held while logging; the event's text comes
        // from its toString.
        Log.d("Analytics", priority + " " + event);
    }

    public static List<AnalyticsEvent> getRecentEvents() {
        synchronized (RECENT) {
            // Returns a copy, so callers can iterate it without holding the lock and cannot change
            // the kept list.
            return new ArrayList<>(RECENT);
        }
    }

    public static void uploadEvent(AnalyticsEvent event, AnalyticsPriority priority) {
        upload(event, priority);
    }

    public static void log(AnalyticsEvent event, AnalyticsPriority priority) {
        upload(event, priority);
    }

    public static ItemAnalyticsEvent createEvent(String name, AnalyticsModule module) {
        // Keeps the name as given and reduces the module to its name string through
        // AnalyticsEvent.moduleName.
        return new ItemAnalyticsEvent(name, AnalyticsEvent.moduleName(module));
    }

    public static ItemAnalyticsEvent createEvent(String name, Object item, AnalyticsModule module) {
        ItemAnalyticsEvent event = createEvent(name, module);
        event.entryId = item;
        return event;
    }

    public static ItemAnalyticsEvent createMediaEvent(Object name, Object media, AnalyticsModule module) {
        return createEvent(String.valueOf(name), media, module);
    }

    public static ItemAnalyticsEvent createItemEvent(String name, AnalyticsModule module, Object item, Object source) {
        ItemAnalyticsEvent event = createEvent(name, item, module);
        event.sourceType = source;
        return event;
    }

    public static ItemAnalyticsEvent create(String name, AnalyticsModule module, Object item, Object state) {
        ItemAnalyticsEvent event = createEvent(name, item, module);
        event.entrySource = state;
        return event;
    }

    /**
     * Overwrites any entry id set at creation with item, sets the position, then uploads what
     * build() returns at REGULAR priority.
     */
    public static void send(ItemAnalyticsEvent event, Object item, AnalyticsModule module, Object position) {
        event.entryId = item;
        event.position = position;
        upload(event.build(), AnalyticsPriority.REGULAR);
    }

    /**
     * Returns true only when both item and module are non-null; there is no other check.
     */
    public static boolean shouldTrack(Object item, AnalyticsModule module) {
        return item != null && module != null;
    }

    public static void logAction(String action, Object media, Object module, int index, Object context) {
        AnalyticsEvent.create(action, module).put("media", media).put("index", index).put("context", context).log();
    }

    public static void logAction(AnalyticsModule module, Object item, Object action, Object state) {
        AnalyticsEvent.create(String.valueOf(action), module).put("item", item).put("state", state).log();
    }

    public static void logEvent(String name, Object module, Object item, Object request, Object context) {
        AnalyticsEvent.create(name, module).put("item", item).put("request", request).put("context", context).log();
    }

    public static void logEvent(String name, Object module, Object item, Object request, int position, String action) {
        AnalyticsEvent.create(name, module).put("item", item).put("request", request).put("position", position).put("action", action).log();
    }

    public static void logEvent(AnalyticsModule module, Object item, AnalyticsEvent event, Object priority) {
        // Adds item to the passed event and uploads the event that put returns, at LOW priority.
        upload(event.put("item", item), AnalyticsPriority.LOW);
    }

    public static void logAboutAd(Object media, AnalyticsModule module, Object state, String action) {
        AnalyticsEvent.create(action, module).put("media", media).put("state", state).log();
    }
}
