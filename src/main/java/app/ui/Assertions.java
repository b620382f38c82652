package app.ui;

// Checks that throw when a value the code relies on is missing or a condition fails.
public final class Assertions {
    private Assertions() {
    }

    public static <T> T assertNotNull(T value) {
        if (value == null) {
            throw new AssertionError("Unexpected null");
        }
        return value;
    }

    public static <T> T assertNotNull(T value, String message) {
        if (value == null) {
            throw new AssertionError(message);
        }
        return value;
    }

    public static <T> T assertNotNull(T value, String format, Object... args) {
        if (value == null) {
            throw new AssertionError(String.format(format, args));
        }
        return value;
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new AssertionError("Check failed");
        }
    }
}
