/*
 * Static wrappers over android.util.Log: log, logError, both report overloads and both
 * logException overloads write at error level, while logWarning and softReport write at warning
 * level.
 */
package app.ui;

import android.util.Log;

/** Writes the app's non-fatal errors and warnings to the log. */
public final class ErrorLogger {

    /**
     * Private constructor, because only the static methods are used.
     */
    private ErrorLogger() {
    }

    public static void log(String category, String message) {
        Log.e(category, message);
    }

    public static void logError(String category, String message) {
        Log.e(category, message);
    }

    public static void logWarning(String category, String message) {
        Log.w(category, message);
    }

    public static void softReport(String category, String message) {
        Log.w(category, message);
    }

    public static void report(String category, String message) {
        Log.e(category, message);
    }

    /**
     * String.valueOf turns a null message from getMessage into the text "null", so Log.e always
     * gets a message, and the throwable's stack trace is logged with it.
     */
    public static void report(String category, Throwable error) {
        Log.e(category, String.valueOf(error.getMessage()), error);
    }

    public static void logException(String category, Throwable error) {
        Log.e(category, String.valueOf(error.getMessage()), error);
    }

    public static void logException(String category, String message, Throwable error) {
        Log.e(category, String.valueOf(message), error);
    }
}
