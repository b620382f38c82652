/*
 * Keeps one cache per user id in a static map, created on first request. register stores each
 * overlay manager under a prefixed key and adds the bare module name to a set; flush writes that
 * set to a per-user preferences file and restore merges the saved names back in.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// A session's story viewer overlay managers by module, and the modules whose viewer state is kept, saved across pauses.
public final class ReelSessionCache {
    private static final Map<String, ReelSessionCache> INSTANCES = new HashMap<>();
    private static final String MODULES_KEY = "modules";
    public final UserSession userSession;
    public final Map<String, ReelOverlayManager> entries = new HashMap<>();
    private final Set<String> modules = new HashSet<>();

    private ReelSessionCache(UserSession userSession) {
        this.userSession = userSession;
    }

    /**
     * Looked up by the session's user id, so two session objects for the same user share one
     * cache, which holds the session it was first created with.
     */
    public static synchronized ReelSessionCache getInstance(UserSession userSession) {
        ReelSessionCache cache = INSTANCES.get(userSession.getUserId());
        if (cache == null) {
            cache = new ReelSessionCache(userSession);
            INSTANCES.put(userSession.getUserId(), cache);
        }
        return cache;
    }

    /**
     * For example, module feed maps to the key reel_session:feed.
     */
    public static String keyFor(String moduleName) {
        return "reel_session:" + moduleName;
    }

    public synchronized void register(String moduleName, ReelOverlayManager manager) {
        this.entries.put(keyFor(moduleName), manager);
        this.modules.add(moduleName);
    }

    public synchronized void clearModule(String moduleName) {
        this.modules.remove(moduleName);
    }

    public synchronized void flush() {
        // Writes a copy, so later changes to the live set do not reach the stored one.
        prefs(this.userSession.context).edit().putStringSet(MODULES_KEY, new HashSet<>(this.modules)).apply();
    }

    public synchronized void restore(Context context) {
        this.modules.addAll(prefs(context).getStringSet(MODULES_KEY, new HashSet<String>()));
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("reel_session_cache_" + this.userSession.getUserId(), Context.MODE_PRIVATE);
    }
}
