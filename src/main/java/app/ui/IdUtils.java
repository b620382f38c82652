package app.ui;

// Checks on the numeric ids the backend gives.
public final class IdUtils {
    private IdUtils() {
    }

    public static boolean isValidId(long id) {
        return id > 0;
    }
}
