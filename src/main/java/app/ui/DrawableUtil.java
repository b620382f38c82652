package app.ui;

/** Drawable sizing helpers. */
public class DrawableUtil {

    public static Object getTintedDrawable(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Object getGradientTinted(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }
}
