package app.ui;

/** Queue of pending direct actions of a session. */
public class DirectActionQueue {

    public Object mutationState;
    public Object jobs;
    public Object eventSinks;

    public static Object getInstance(Object p0) {
        return null;
    }

    public static Object of(Object p0) {
        return null;
    }
}
