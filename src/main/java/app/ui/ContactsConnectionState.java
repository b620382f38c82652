package app.ui;

public class ContactsConnectionState {

    public static boolean isConnected(Object p0, Object p1) {
        return false;
    }

    public static Object getState(Object p0, Object p1) {
        return null;
    }
}
