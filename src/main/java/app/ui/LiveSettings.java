/*
 * Hands out one preferences object per signed-in user but caches only the last one asked for.
 * Every public getter goes through forUserId while holding the class lock.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/** The live-video preferences of one signed-in user. */
public final class LiveSettings {
    private static LiveSettings instance;
    private static String instanceUserId;
    public final SharedPreferences prefs;

    private LiveSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized LiveSettings getInstance(UserSession session) {
        return forUserId(session.userId);
    }

    public static synchronized LiveSettings forUser(UserSession session) {
        return forUserId(session.userId);
    }

    public static synchronized LiveSettings forUser(User user) {
        return forUserId(user.getId());
    }

    private static LiveSettings forUserId(String userId) {
        // A different user id replaces the cache: asking for A, then B, then A again opens A's
        // store a second time. The file name is "live_settings_" followed by the id.
        if (instance == null || instanceUserId == null || !instanceUserId.equals(userId)) {
            Context context = AppContext.context;
            instance = new LiveSettings(context.getSharedPreferences("live_settings_" + userId, Context.MODE_PRIVATE));
            instanceUserId = userId;
        }
        return instance;
    }
}
