/*
 * Times sections that run between paired calls and logs the slow ones. A begin-style call opens a
 * timing under a fresh token and records the current uptime. An end-style call given that token
 * removes the record and logs the owner, marker id and elapsed milliseconds when the section was
 * slow. All open timings live in one static table shared by every thread and guarded by LOCK, so a
 * section may begin on one thread and end on another. The begin call does not store the owner or
 * marker id, so the end call must pass them again for the log line.
 */
package app.ui;

import android.os.SystemClock;
import android.util.Log;

/** Times marked sections of the app: each begin call returns a token that the matching end call closes. */
public final class PerfTracer {
    /**
     * A slow section is only logged when Log.isLoggable reports DEBUG as enabled for this tag, so
     * with default log levels nothing is printed.
     */
    private static final String TAG = "PerfTracer";
    /**
     * The threshold is inclusive: a section that takes 99 ms stays silent, and one that takes 100
     * ms is logged.
     */
    private static final long SLOW_MS = 100;
    /**
     * One lock covers both nextToken and STARTS. This keeps handing out a token and storing its
     * start one atomic step, and it lets close look up and remove an entry together.
     */
    private static final Object LOCK = new Object();
    /**
     * Tokens count up from 1, one per open call, so two sections opened at once never share a
     * token.
     */
    private static int nextToken = 1;
    /**
     * Maps each open token to the uptimeMillis at which it was opened. An entry exists from open
     * until the first close that passes that token.
     */
    private static final android.util.SparseLongArray STARTS = new android.util.SparseLongArray();

    private PerfTracer() {
    }

    /**
     * Takes the next token and records the start time under the lock, then returns the token to
     * the caller. The owner and marker id are not used here. For example, the first call made at
     * uptime 5000 returns 1 and stores 1 mapped to 5000, and the next call returns 2.
     */
    private static int open(Object owner, int markerId) {
        synchronized (LOCK) {
            int token = nextToken++;
            // uptimeMillis is used because it is monotonic and does not change when the wall clock
            // is reset.
            STARTS.put(token, SystemClock.uptimeMillis());
            return token;
        }
    }

    /**
     * Closes the timing for a token and logs it when slow. The start time is read and removed
     * together under the lock, so a token can be closed at most once.
     */
    private static void close(Object owner, int markerId, int token) {
        long start;
        synchronized (LOCK) {
            int index = STARTS.indexOfKey(token);
            // A token that was never opened, or was already closed, is ignored without logging. A
            // second end call with the same token therefore does nothing.
            if (index < 0) {
                return;
            }
            start = STARTS.valueAt(index);
            STARTS.removeAt(index);
        }
        // Elapsed time is worked out after the lock is released, so logging never holds up other
        // threads. Example: opened at 5000 and closed at 5130 gives 130 ms, which is at least 100,
        // so an owner of class Foo with marker 42 logs "Foo marker 42 took 130 ms".
        long elapsed = SystemClock.uptimeMillis() - start;
        if (elapsed >= SLOW_MS && Log.isLoggable(TAG, Log.DEBUG)) {
            // A null owner prints as "null" instead of failing on getClass.
            Log.d(TAG, (owner == null ? "null" : owner.getClass().getSimpleName()) + " marker " + markerId + " took " + elapsed + " ms");
        }
    }

    /**
     * Every method here that returns an int simply returns open's token. The begin, start, enter,
     * mark and trace names all behave alike, and callers keep the token to pass to the matching
     * end call.
     */
    public static int begin(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginCallback(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginCallbackEvent(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginCallbackTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginClick(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginClickEvent(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginClickTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginEvent(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginFragment(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginFragmentEvent(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginFragmentTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginLifecycle(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginMeasure(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginSection(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginTouch(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int beginTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int enter(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int enterMethod(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int logStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int markStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int markStartService(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int onCallbackStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int onClickStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int start(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startCallback(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startCallbackTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startClick(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startClickMarker(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startClickSection(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startClickTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startFragment(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startFragmentTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startLifecycleTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startMarker(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startSection(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startTrace(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int startTraceAsync(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int traceCallbackStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int traceClickStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static int traceStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    /**
     * Every void method here passes straight to close. Any start name may be paired with any end
     * name, so a token from beginClick can be closed with stopTrace and is timed the same way.
     */
    public static void end(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endCallback(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endCallbackEvent(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endCallbackTrace(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endClick(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endClickEvent(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endClickMarker(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endClickSection(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endClickTrace(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endEvent(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endFragment(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endFragmentEvent(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endFragmentTrace(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endLifecycle(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endLifecycleTrace(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endMarker(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endMeasure(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endSection(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endTouch(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void endTrace(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void exit(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void exitMethod(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void logEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void markEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void markEndService(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void onCallbackEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void onClickEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void stop(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void stopClick(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void stopMarker(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void stopTrace(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void stopTraceAsync(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void traceCallbackEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void traceClickEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static void traceEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    /**
     * Shares its name with PerfMarkerLogger.markerStart but writes nothing to the log. It only
     * opens a local timing and returns its token.
     */
    public static int markerStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    /**
     * Unlike PerfMarkerLogger.markerEnd, this takes the token from markerStart and only logs when
     * the section was slow.
     */
    public static void markerEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }

    public static int logFragmentStart(Object owner, int markerId) {
        return open(owner, markerId);
    }

    public static void logFragmentEnd(Object owner, int markerId, int token) {
        close(owner, markerId, token);
    }
}
