/*
 * Names steps of the share flow and logs each as a debug line, tagged with the current session id
 * once startSession has run.
 */
package app.ui;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

// Steps of the share and capture flow, each logged as an event of the current share session.
public enum ShareTracker {
    StartShare,
    InlineGalleryLaunch,
    InlineGalleryMediaSelected,
    BoomerangAttributionAppSwitch,
    BoomerangModalNuxDisplayed,
    ProfilePictureLaunchEditProfile,
    ProfilePictureLaunchProfilePage;

    /**
     * Shared by all constants; it is null until the first startSession, so earlier events carry no
     * session_id.
     */
    private static String sessionId;

    public static final class Event {
        public final String name;
        public final Map<String, Object> params = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        public Event putBoolean(String key, boolean value) {
            this.params.put(key, value);
            return this;
        }

        public void log() {
            Log.d("ShareTracker", this.name + " " + this.params);
        }
    }

    public static synchronized void startSession() {
        // The id is the elapsed-realtime millisecond count as text, so two starts in the same
        // millisecond share an id.
        sessionId = String.valueOf(SystemClock.elapsedRealtime());
    }

    public Event newEvent() {
        Event event = new Event(name());
        if (sessionId != null) {
            // Params keep insertion order, so markStarted on StartShare logs "StartShare
            // {session_id=..., started=true}".
            event.params.put("session_id", sessionId);
        }
        return event;
    }

    public void log() {
        newEvent().log();
    }

    public void logEvent() {
        log();
    }

    public void markStarted() {
        newEvent().putBoolean("started", true).log();
    }
}
