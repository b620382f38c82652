/*
 * Keeps one tracker per account, keyed by the session's user id, made on first request and then
 * held in a static map. Each tracker holds the surfaces registered under module names and a paused
 * flag, which pause sets and resume clears.
 */
package app.ui;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

// Follows video playback per account: the surfaces that track it, by module name, and whether tracking is paused.
public final class PlaybackTracker {
    private static final Map<String, PlaybackTracker> INSTANCES = new HashMap<>();

    public final Map<String, PlaybackModuleConfig> modules = new LinkedHashMap<>();
    public boolean paused;
    public Context context;

    public static synchronized PlaybackTracker getInstance(UserSession session) {
        PlaybackTracker tracker = INSTANCES.get(session.userId);
        if (tracker == null) {
            tracker = new PlaybackTracker();
            INSTANCES.put(session.userId, tracker);
        }
        return tracker;
    }

    public synchronized void registerModule(String moduleName, PlaybackModuleConfig config) {
        // A second registration under the same name replaces the config but keeps the name's place
        // in the LinkedHashMap's order.
        modules.put(moduleName, config);
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume(Context context) {
        // Stores the application context, not the one passed in, because the tracker stays in the
        // static map after any screen is gone.
        this.context = context.getApplicationContext();
        paused = false;
    }
}
