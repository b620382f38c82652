/*
 * Tells whether two values are equal with null allowed: two nulls match, a single null doesn't,
 * otherwise the first value's equals decides; the other four methods just call areEqual.
 */
package app.ui;

// Null-safe equality of two values.
public final class ChannelComparator {
    private ChannelComparator() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isSame(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean matches(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean same(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean compare(Object a, Object b) {
        return areEqual(a, b);
    }
}
