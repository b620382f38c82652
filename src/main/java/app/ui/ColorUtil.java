package app.ui;

import android.content.Context;

/** Reads a color resource for a context's theme. */
public final class ColorUtil {

    private ColorUtil() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
