/*
 * True when both are null or when a.equals(b); b's equals is never called.
 */
package app.ui;

/** Null-safe equality. */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
