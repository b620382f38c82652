package app.ui;

import android.graphics.Color;

// Converts colours to and from hue, saturation and value.
public final class HsvColorUtil {
    private HsvColorUtil() {
    }

    public static void colorToHsv(int color, float[] hsv) {
        Color.colorToHSV(color, hsv);
    }

    public static int hsvToColor(float[] hsv) {
        return Color.HSVToColor(hsv);
    }
}
