/*
 * Each start opens a Trace section named from the kind, the owner's simple class name and the
 * marker id, as in "view:Button:7". It returns the uptime in milliseconds as an int. Each stop
 * ends the innermost open section, whatever token or ids it is given, so starts and stops must
 * nest like brackets on one thread.
 */
package app.ui;

import android.os.SystemClock;
import android.os.Trace;

// Marks fragment, request and view work in the system trace; a start returns the token its stop takes.
public final class TraceProvider {
    private TraceProvider() {
    }

    private static int start(String kind, Object owner, int markerId) {
        Trace.beginSection(kind + ":" + owner.getClass().getSimpleName() + ":" + markerId);
        // The cast keeps only the low 32 bits of the uptime.
        return (int) SystemClock.uptimeMillis();
    }

    private static void stop(int startToken) {
        Trace.endSection();
    }

    public static int startFragmentTracing(Object fragment, int markerId) {
        return start("fragment", fragment, markerId);
    }

    public static void stopFragmentTracing(Object fragment, int markerId, int startToken) {
        stop(startToken);
    }

    public static int startRequestTracing(Object request, int markerId) {
        return start("request", request, markerId);
    }

    public static void stopRequestTracing(Object request, int markerId, int startToken) {
        stop(startToken);
    }

    public static int startViewTracing(Object view, int markerId) {
        return start("view", view, markerId);
    }

    public static void stopViewTracing(Object view, int markerId, int startToken) {
        stop(startToken);
    }
}
