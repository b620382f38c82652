package app.ui;

public class ErrorReporter {

    public static void softReport(String p0, String p1) {
    }

    public static void report(String p0, String p1) {
    }

    public static void reportSoftError(Object p0, Object p1) {
    }
}
