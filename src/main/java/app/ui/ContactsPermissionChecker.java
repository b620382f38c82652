package app.ui;

/** Checks the contacts permission. */
public class ContactsPermissionChecker {

    public static boolean isGranted(Object p0, Object p1) {
        return false;
    }

    public static boolean hasPermission(Object p0, Object p1) {
        return false;
    }
}
