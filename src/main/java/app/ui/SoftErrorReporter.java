/*
 * Writes recoverable errors and warnings to the Android log under the tag SoftError, each as its
 * category, a colon and the message.
 */
package app.ui;

import android.util.Log;

// Logs errors that the app recovers from.
public final class SoftErrorReporter {
    private SoftErrorReporter() {
    }

    public static void report(String category, String message) {
        Log.e("SoftError", category + ": " + message);
    }

    public static void reportWarning(String category, String message) {
        Log.w("SoftError", category + ": " + message);
    }
}
