package app.ui2;

/**
 * Static logging entry points for the package. There are error overloads for a message, a
 * throwable or both, and object dumps that go through a depth- and length-limited variant.
 */
public class Logger {
    private static final String LOG_TAG = "instaroyal";
    private static final boolean DEBUG_ENABLED = false;

    public static void logObject(Object obj) {
        // Uses a maximum depth of 5 and a maximum length of 20.
        logWithLimits(obj, 5, 20);
    }

    public static void logClass(Class<?> clazz) {
    }

    public static void logWithLimits(Object obj, int maxDepth, int maxLength) {
    }


    public static void error(String msg) {
    }

    public static void error(String msg, Throwable e) {
    }

    public static void error(Throwable e) {
    }
}
