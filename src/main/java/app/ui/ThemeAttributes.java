/*
 * Static pass-throughs to ThemeUtil. The four color names all return ThemeUtil.getColor, the
 * dimension names return pixel sizes, and booleans, resource ids and strings go to the matching
 * ThemeUtil reader.
 */
package app.ui;

import android.content.Context;

// Reads theme attributes as final values: a color attribute gives the color, a dimension attribute its pixels.
public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    /**
     * Returns 0 when the theme does not define the attribute.
     */
    public static int resolveColor(Context context, int attr) {
        return ThemeUtil.getColor(context, attr);
    }

    public static int getColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static int resolveAttr(Context context, int attr) {
        // Unlike ThemeUtil.resolveAttr, which returns a resource id, this returns the resolved
        // color.
        return resolveColor(context, attr);
    }

    public static int resolveAttribute(Context context, int attr) {
        return resolveColor(context, attr);
    }

    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        return ThemeUtil.getBoolean(context, attr, defaultValue);
    }

    public static int getDimension(Context context, int attr) {
        // Returns 0 when the attribute is missing or holds neither a dimension nor a resource.
        return ThemeUtil.resolveDimensionPixelSize(context, attr);
    }

    public static int getDimensionAttr(Context context, int attr) {
        return getDimension(context, attr);
    }

    public static int getResourceId(Context context, int attr, int defaultId) {
        return ThemeUtil.resolveResourceId(context, attr, defaultId);
    }

    public static String getString(Context context, int attr) {
        return ThemeUtil.getStringAttr(context, attr);
    }
}
