/*
 * Static checks that either return nothing or, for the null checks, return the value itself, so a
 * check can wrap an assignment. A failed check throws NullPointerException,
 * IllegalArgumentException or IllegalStateException, with a message only when one is given.
 */
package app.ui;

/** Checks of arguments and state that fail fast with a clear exception. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /**
     * Same as checkState: a false condition throws IllegalStateException.
     */
    public static void check(boolean condition) {
        checkState(condition);
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * The message is formatted only on failure, so checkArgument(false, "size %d", 3) throws with
     * "size 3".
     */
    public static void checkArgument(boolean condition, String template, Object... args) {
        if (!condition) {
            throw new IllegalArgumentException(String.format(template, args));
        }
    }

    public static void checkState(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
