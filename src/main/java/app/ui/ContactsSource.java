package app.ui;

/** Contacts and page linking of a session. */
public class ContactsSource {

    public static Object get() {
        return null;
    }

    public boolean needsUpdate() {
        return false;
    }

    public static boolean isAvailable(Object p0) {
        return false;
    }

    public static ContactsSource forSession(Object p0) {
        return null;
    }

    public static void requestLogin(Object p0, Object p1, Object p2) {
    }

    public static void handleResult(Object p0, Object p1, Object p2, Object p3) {
    }

    public static boolean isSyncEnabled(Object p0) {
        return false;
    }

    public static boolean hasLinkedPage(Object p0) {
        return false;
    }

    public static void setSyncEnabled(Object p0, Object p1) {
    }

    public static void markEntry(Object p0, Object p1) {
    }
}
