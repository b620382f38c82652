package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import info.greensoft.igplus.R;

// Sizes of the screen and of the system bars.
public final class ScreenMetrics {
    private ScreenMetrics() {
    }

    private static int systemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    public static int getStatusBarOffset(Context context) {
        return getStatusBarHeight(context);
    }

    public static int getBottomInset(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    // The height of the app's action bar (as tall as its buttons), under which a screen's list starts.
    public static int getTopOffset(Context context) {
        return ThemeUtil.resolveDimensionPixelSize(context, R.attr.actionBarButtonWidth);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    // The room an action bar button takes: a custom title leaves it free at its end.
    public static int widthFor(Context context) {
        return ThemeUtil.resolveDimensionPixelSize(context, R.attr.actionBarButtonWidth);
    }
}
