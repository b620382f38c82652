/*
 * Static logging helpers: report writes at error level, while softReport and reportSoftError write
 * at warning level, the latter by calling softReport.
 */
package app.ui;

import android.util.Log;

/** Reports errors the app recovers from to the log. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String category, String message) {
        Log.e(category, message);
    }

    public static void softReport(String category, String message) {
        Log.w(category, message);
    }

    public static void reportSoftError(String category, String message) {
        softReport(category, message);
    }
}
