package app.ui;

/** Per-session experiment state. */
public class ExperimentProvider {

    public static Object get(Object p0) {
        return null;
    }
}
