package app.ui;

/** Helpers of the creation flow. */
public class CreationUtils {

    public static boolean isStateSaved(Object p0) {
        return false;
    }

    public static boolean isReady(Object p0) {
        return false;
    }

    public static boolean isActive(Object p0) {
        return false;
    }
}
