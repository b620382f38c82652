package app.ui;

/** Whether the address book is connected for a session. */
public class ContactsConnectionState {

    public static boolean isConnected(Object p0, Object p1) {
        return false;
    }

    public static Object getState(Object p0, Object p1) {
        return null;
    }
}
