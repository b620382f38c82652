package app.ui;

public class ExperimentProvider {

    public static Object get(Object p0) {
        return null;
    }
}
