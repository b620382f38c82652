/*
 * Static guards that return the checked value or throw. Null checks throw NullPointerException,
 * state checks throw IllegalStateException and argument checks throw IllegalArgumentException. The
 * notNull, ensureNotNull and check forms delegate to these.
 */
package app.ui;

import android.os.Looper;

// Argument, state and thread checks that throw when a caller breaks a rule.
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String format, Object... args) {
        if (value == null) {
            // The message is formatted only when the check fails.
            throw new NullPointerException(String.format(format, args));
        }
        return value;
    }

    public static <T> T notNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T notNull(T value, String message) {
        return checkNotNull(value, message);
    }

    public static <T> T ensureNotNull(T value) {
        return checkNotNull(value);
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void check(boolean condition) {
        checkState(condition);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void assertMainThread() {
        // On a thread with no Looper, myLooper() returns null and so never equals the main looper;
        // the check fails there too.
        checkState(Looper.myLooper() == Looper.getMainLooper(), "Must be called on the main thread");
    }
}
