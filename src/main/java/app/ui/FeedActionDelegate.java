/*
 * Every entry point is inert: lookups and creation return null, prepare does nothing, and
 * isEnabled always reports false.
 */
package app.ui;

/** Delegates feed actions to their handlers. */
public class FeedActionDelegate {

    public static Object forSession(Object p0) {
        return null;
    }

    public static Object create(Object p0) {
        return null;
    }

    public static void prepare(Object p0) {
    }

    public static boolean isEnabled(Object p0, Object p1) {
        return false;
    }
}
