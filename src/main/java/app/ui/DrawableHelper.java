package app.ui;

/** Drawable helpers. */
public class DrawableHelper {

    public static Object createIcon(Object p0, Object p1, Object p2, Object p3, Object p4) {
        return null;
    }

    public static Object getDrawable(Object p0, Object p1) {
        return null;
    }
}
