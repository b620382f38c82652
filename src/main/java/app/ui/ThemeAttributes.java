package app.ui;

import android.content.Context;
import android.util.TypedValue;

// Reads theme attributes as final values: a color attribute gives the color, a dimension attribute its pixels.
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    private static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        return value;
    }

    public static int resolveColor(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
    }

    public static int getColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int resolveAttr(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int resolveAttribute(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolve(context, attr);
        if (value == null || value.type != TypedValue.TYPE_INT_BOOLEAN) {
            return defaultValue;
        }
        return value.data != 0;
    }

    public static int getDimension(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            return 0;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return value.resourceId != 0 ? context.getResources().getDimensionPixelSize(value.resourceId) : 0;
    }

    public static int getDimensionAttr(Context context, int attr) {
        return getDimension(context, attr);
    }

    public static int getResourceId(Context context, int attr, int defaultId) {
        TypedValue value = resolve(context, attr);
        return value == null || value.resourceId == 0 ? defaultId : value.resourceId;
    }

    public static String getString(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        return value == null || value.string == null ? null : value.string.toString();
    }
}
