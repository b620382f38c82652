package app.ui;

/** Color arithmetic helpers. */
public class ColorUtil {

    public static Object getColor(Object p0, Object p1) {
        return null;
    }
}
