package app.ui;

/** Ellipsizes text. */
public class EllipsisText {

    public static Object SUFFIX;

    public static CharSequence ellipsize(Object p0, Object p1, Object p2, Object p3, Object p4, Object p5) {
        return null;
    }
}
