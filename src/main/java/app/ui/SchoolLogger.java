/*
 * Builds named events whose params sit in an ordered map, then prints them to the debug log. The
 * entry point and push flag are static state that every later event picks up. setEntryPoint or
 * logEntryPoint must therefore run first for events to carry them.
 */
package app.ui;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

// Logs the school directory flow: its entry point, sessions, steps and taps.
public final class SchoolLogger {
    /**
     * These stay in effect for the whole process until the next set.
     */
    private static String entryPoint;
    private static boolean fromPush;

    private SchoolLogger() {
    }

    public static final class Event {
        public final String name;
        /**
         * Insertion order is kept, so the log shows entry_point and is_push first and then the
         * added params.
         */
        public final Map<String, Object> params = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
            // Entry values are copied when the event is built, so a later setEntryPoint does not
            // change events that already exist.
            if (entryPoint != null) {
                this.params.put("entry_point", entryPoint);
                this.params.put("is_push", fromPush);
            }
        }

        public Event addParam(String key, Object value) {
            this.params.put(key, value);
            return this;
        }

        public Event put(String key, Object value) {
            return addParam(key, value);
        }

        public void log() {
            Log.d("SchoolLogger", this.name + " " + this.params);
        }

        /**
         * Same as log.
         */
        public void send() {
            log();
        }
    }

    public static void setEntryPoint(String point, boolean isPush) {
        entryPoint = point;
        fromPush = isPush;
    }

    public static void logEntryPoint(String point, boolean isPush) {
        // The state is set before the event is made, so the entry event carries its own entry
        // point.
        setEntryPoint(point, isPush);
        createEvent("ig_school_entry_point").log();
    }

    public static Event createEvent(String name) {
        return new Event(name);
    }

    public static Event createStep(String step) {
        return new Event("ig_school_step").addParam("step", step);
    }

    public static Event createSession(String name, String schoolId) {
        return new Event(name).addParam("school_id", schoolId);
    }

    public static Event createSessionEvent(String name, long userId) {
        return new Event(name).addParam("user_id", userId);
    }

    public static Event logEvent(String name, Object logContext) {
        return new Event(name).addParam("context", logContext);
    }
}
