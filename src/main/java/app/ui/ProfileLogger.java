/*
 * Wraps Android trace sections. lifecycleStart and clickStart open a section named after the
 * owner's class and marker id and return a rising token. Each matching end call closes the
 * innermost open section, so starts and ends must nest on one thread.
 */
package app.ui;

import android.os.Trace;

// Marks the start and end of a screen's lifecycle steps and click handling, and single taps, as trace sections.
public final class ProfileLogger {
    public static final String TAP_EVENT = "profile_header_tap";
    private static int lastToken;

    private ProfileLogger() {
    }

    public static synchronized int lifecycleStart(Object owner, int markerId) {
        Trace.beginSection(owner.getClass().getSimpleName() + ":" + markerId);
        // The token counts starts across all owners; the end calls take it but do not read it.
        return ++lastToken;
    }

    public static void lifecycleEnd(Object owner, int markerId, int token) {
        Trace.endSection();
    }

    public static int clickStart(Object owner, int markerId) {
        return lifecycleStart(owner, markerId);
    }

    public static void clickEnd(Object owner, int markerId, int token) {
        lifecycleEnd(owner, markerId, token);
    }

    public static void logTap(String event, int followers, int following) {
        Trace.beginSection(event + ":" + followers + ":" + following);
        Trace.endSection();
    }
}
