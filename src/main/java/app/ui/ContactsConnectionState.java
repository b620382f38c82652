package app.ui;

import android.content.Context;

/** Whether the address book is connected: the permission is granted. */
public final class ContactsConnectionState {

    private ContactsConnectionState() {
    }

    public static boolean isConnected(Context context, Object session) {
        return ContactsPermissionChecker.hasPermission(context, session);
    }

    public static boolean getState(Context context, Object session) {
        return isConnected(context, session);
    }
}
