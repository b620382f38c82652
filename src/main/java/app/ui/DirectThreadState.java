package app.ui;

/** Per-session state of direct threads. */
public class DirectThreadState {

    public Object participantIndex;

    public static Object forUser(Object p0) {
        return null;
    }

    public static Object forSession(Object p0) {
        return null;
    }

    public static Object getInstance(Object p0) {
        return null;
    }

    public void reset() {
        this.participantIndex = null;
    }
}
