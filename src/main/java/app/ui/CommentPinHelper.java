/*
 * Every check reduces to equal: two nulls are equal, a null and a non-null are not, and otherwise
 * the first argument's equals decides.
 */
package app.ui;

/** Null-safe equality checks used to match pinned comments, items, users and ids. */
public final class CommentPinHelper {

    private CommentPinHelper() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isSame(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isSameItem(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isSameUser(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isSameId(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean isPinned(Object comment, Object pinnedComment) {
        // A null pinned comment never matches, even when comment is also null.
        return pinnedComment != null && equal(comment, pinnedComment);
    }

    public static boolean matches(Object a, Object b) {
        return equal(a, b);
    }

    public static boolean onItemChanged(Object previous, Object current) {
        // True when the two differ; for example, a null previous and a non-null current count as a
        // change.
        return !equal(previous, current);
    }
}
