/*
 * StateChecks holds static guards that throw IllegalStateException when a condition is false.
 */
package app.ui;

// Precondition checks that fail with IllegalStateException.
public final class StateChecks {
    private StateChecks() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    /**
     * The message becomes the exception's detail text.
     */
    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkState(boolean condition) {
        check(condition);
    }
}
