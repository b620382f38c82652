package app.ui;

import android.util.DisplayMetrics;

import android.content.Context;

/** Screen size and density helpers. */
public class DisplayUtil {

    public static Object getAspectRatio(DisplayMetrics p0) {
        return null;
    }

    public static Object dpToPx(Context p0, int p1) {
        return null;
    }

    public static Object getScreenWidth(Context p0) {
        return null;
    }
}
