package app.ui;

/** Gates experiments and reads low-data settings. */
public class ExperimentGate {

    public static Object instance;
    public static Object LOGIN_FLOW;

    public static Object getInstance() {
        return null;
    }

    public static boolean isCompactLayout() {
        return false;
    }

    public static boolean isTinted() {
        return false;
    }
}
