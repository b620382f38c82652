package app.ui;

// Checks on the numeric ids the backend gives.
public final class IdUtils {
    private IdUtils() {
    }

    public static boolean isValidId(String id) {
        if (id == null || id.isEmpty()) {
            return false;
        }
        try {
            return Long.parseLong(id) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
