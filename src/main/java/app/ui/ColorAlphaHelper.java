package app.ui;

/** Applies alpha to colors and drawables. */
public class ColorAlphaHelper {

    public static int withAlpha(int p0, float p1) {
        return 0;
    }

    public static int getContrastColor(int p0) {
        return 0;
    }

    public static Object applyAlpha(int p0) {
        return null;
    }

    public static int contrastColor(int p0) {
        return 0;
    }

    public static Object getAccentColor(Object p0) {
        return null;
    }

    public static Object applyAlpha;
}
