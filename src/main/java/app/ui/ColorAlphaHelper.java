/*
 * Static color helpers that work on packed ARGB ints. withAlpha keeps a color's RGB and replaces
 * its alpha, and applyAlpha fixes that alpha at one half. getContrastColor picks black or white by
 * weighted brightness. getAccentColor shifts brightness in HSV while keeping alpha.
 */
package app.ui;

import android.graphics.Color;

/** Alpha, contrast and accent colors computed from a color. */
public final class ColorAlphaHelper {

    private ColorAlphaHelper() {
    }

    public static int withAlpha(int color, float alpha) {
        // alpha is a 0..1 fraction scaled to 0..255, so 0.5f gives 128 because Math.round rounds
        // 127.5 up; values outside 0..1 are not clamped here.
        return Color.argb(Math.round(255 * alpha), Color.red(color), Color.green(color), Color.blue(color));
    }

    public static int applyAlpha(int color) {
        return withAlpha(color, 0.5f);
    }

    public static int getContrastColor(int background) {
        // Weighted brightness on a 0..1 scale. Pure yellow (255,255,0) gives 0.886, above 0.6, so
        // the result is black; pure blue gives 0.114, so the result is white.
        double luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) / 255;
        return luminance > 0.6 ? Color.BLACK : Color.WHITE;
    }

    public static int contrastColor(int background) {
        return getContrastColor(background);
    }

    public static int getAccentColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // A value above 0.5 is cut by a fifth, so 0.9 becomes 0.72. Otherwise it is raised by 1.3x
        // plus 0.1 and capped at 1, so 0.4 becomes 0.62.
        hsv[2] = hsv[2] > 0.5f ? hsv[2] * 0.8f : Math.min(1f, hsv[2] * 1.3f + 0.1f);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
