/*
 * Static guards that throw IllegalArgumentException, with or without a message, when the given
 * condition is false.
 */
package app.ui;

// Throws when an argument breaks the caller's rule.
public final class ArgumentChecks {
    private ArgumentChecks() {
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
}
