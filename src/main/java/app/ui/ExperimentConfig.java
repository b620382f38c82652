package app.ui;

/** Experiment configuration of a session. */
public class ExperimentConfig {

    public static String secondaryTrayTitle;

    public static boolean isDividerEnabled() {
        return false;
    }

    public static boolean isCompactLayout() {
        return false;
    }

    public static Object forSession(Object p0) {
        return null;
    }

    public static Object get(Object p0) {
        return null;
    }

    public static Object forUser(Object p0) {
        return null;
    }
}
