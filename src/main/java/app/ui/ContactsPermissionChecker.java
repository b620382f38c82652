/*
 * Answers whether READ_CONTACTS is granted by asking the context; the session argument plays no
 * part. isGranted performs the same check.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app may read the address book. */
public final class ContactsPermissionChecker {

    private ContactsPermissionChecker() {
    }

    /**
     * Context.checkSelfPermission exists from API level 23.
     */
    public static boolean hasPermission(Context context, Object session) {
        return context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isGranted(Context context, Object session) {
        return hasPermission(context, session);
    }
}
