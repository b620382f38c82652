/*
 * Routes the app's log calls to Android's Log at info, warning or error level, through many
 * aliases that map onto a few core methods, and forwards timed-section begin and end calls to
 * PerfTracer. A tag may be any object.
 */
package app.ui;

import android.util.Log;

/** The app's log: errors, warnings and reports by tag, and timed sections of callbacks and fragments. */
public final class Logger {
    private static final String DEFAULT_TAG = "App";

    private Logger() {
    }

    /**
     * A Class gives its simple name, null gives "App", and any other tag gives its toString().
     */
    private static String tagOf(Object tag) {
        if (tag instanceof Class) {
            return ((Class<?>) tag).getSimpleName();
        }
        return tag == null ? DEFAULT_TAG : tag.toString();
    }

    public static void log(Object tag, String message) {
        Log.i(tagOf(tag), message);
    }

    /**
     * The tag is used as given and the message is built with String.format, so the args must match
     * the format's placeholders.
     */
    public static void log(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }

    public static void error(Object tag, String message) {
        Log.e(tagOf(tag), message);
    }

    public static void error(Object tag, String message, Throwable error) {
        Log.e(tagOf(tag), message, error);
    }

    /**
     * The tag here is a String used as given, and the Throwable comes before the message; Log.e
     * still takes the message, then the error.
     */
    public static void error(String tag, Throwable error, String message) {
        Log.e(tag, message, error);
    }

    public static void warn(Object tag, String message) {
        Log.w(tagOf(tag), message);
    }

    public static void warn(Object tag, String message, Throwable error) {
        Log.w(tagOf(tag), message, error);
    }

    /**
     * Logs about one call in sampleRate: with 10, Math.random()*10 is below 1 about a tenth of the
     * time; a rate of 1 or less always logs.
     */
    public static void warn(Object tag, String message, int sampleRate) {
        if (sampleRate <= 1 || Math.random() * sampleRate < 1.0d) {
            Log.w(tagOf(tag), message);
        }
    }

    public static void logWarning(Object tag, String message) {
        warn(tag, message);
    }

    public static void logError(Object tag, String message) {
        error(tag, message);
    }

    public static void logError(Object tag, String message, Throwable error) {
        error(tag, message, error);
    }

    public static void logError(String tag, Throwable error, String message) {
        error(tag, error, message);
    }

    /**
     * report and reportError log as errors, and softReport and reportSampled as warnings, through
     * the methods above.
     */
    public static void report(Object tag, String message) {
        error(tag, message);
    }

    public static void softReport(Object tag, String message) {
        warn(tag, message);
    }

    public static void reportSampled(Object tag, String message, int sampleRate) {
        warn(tag, message, sampleRate);
    }

    public static void reportError(String tag, String message) {
        error(tag, message);
    }

    public static void reportError(String tag, Throwable error, String message) {
        error(tag, error, message);
    }

    /**
     * Each begin-style method returns PerfTracer's token, which is passed back to the matching end
     * call with the same owner and marker id.
     */
    public static int instrumentLambda(Object owner, int markerId) {
        return PerfTracer.begin(owner, markerId);
    }

    public static void instrument(Object owner, int markerId, int token) {
        PerfTracer.end(owner, markerId, token);
    }

    public static int fragmentStart(Object owner, int markerId) {
        return PerfTracer.begin(owner, markerId);
    }

    public static void fragmentEnd(Object owner, int markerId, int token) {
        PerfTracer.end(owner, markerId, token);
    }

    public static int begin(Object owner, int markerId) {
        return PerfTracer.begin(owner, markerId);
    }

    public static void end(Object owner, int markerId, int token) {
        PerfTracer.end(owner, markerId, token);
    }

    public static int callbackStart(Object owner, int markerId) {
        return PerfTracer.begin(owner, markerId);
    }

    public static void callbackEnd(Object owner, int markerId, int token) {
        PerfTracer.end(owner, markerId, token);
    }
}
