/*
 * Resolves attributes against the context's theme, following references, and then reads the
 * resulting TypedValue by kind. Each reader has a fallback when the attribute is absent: 0 for
 * colors and dimensions, the given default for ids and booleans, and null for strings. The other
 * public names are aliases that call one of these readers.
 */
package app.ui;

import android.content.Context;
import android.util.TypedValue;

// Reads values of the current theme's attributes: colors, resource ids, dimensions, booleans and strings.
public final class ThemeUtil {
    private ThemeUtil() {
    }

    private static TypedValue resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows attribute and resource references down to the final value; an
        // attribute the theme lacks gives null.
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return null;
        }
        return value;
    }

    public static int getColor(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            return 0;
        }
        // If the value came from a resource, that resource is read as a color with the theme
        // applied; otherwise data already holds the color int.
        return value.resourceId != 0 ? context.getResources().getColor(value.resourceId, context.getTheme()) : value.data;
    }

    public static int resolveColor(Context context, int attr) {
        return getColor(context, attr);
    }

    public static int getColorFromAttr(Context context, int attr) {
        return getColor(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return getColor(context, attr);
    }

    public static int resolveResourceId(Context context, int attr, int defaultId) {
        TypedValue value = resolve(context, attr);
        // A value resolved without a resource id, such as an inline color, also gives defaultId.
        return value == null || value.resourceId == 0 ? defaultId : value.resourceId;
    }

    public static int resolveResourceId(Context context, int attr) {
        return resolveResourceId(context, attr, 0);
    }

    public static int getResourceId(Context context, int attr) {
        return resolveResourceId(context, attr, 0);
    }

    public static int resolveAttr(Context context, int attr) {
        return resolveResourceId(context, attr, 0);
    }

    public static int getAttrResourceId(Context context, int attr) {
        return resolveResourceId(context, attr, 0);
    }

    public static int getAttributeResourceId(Context context, int attr) {
        return resolveResourceId(context, attr, 0);
    }

    public static int resolveAttributeResourceId(Context context, int attr) {
        return resolveResourceId(context, attr, 0);
    }

    /**
     * Only the resource id is returned; nothing is loaded.
     */
    public static int resolveDrawable(Context context, int attr, int defaultId) {
        return resolveResourceId(context, attr, defaultId);
    }

    public static boolean getBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolve(context, attr);
        // Only a real boolean counts, so an integer attribute also gives defaultValue.
        if (value == null || value.type != TypedValue.TYPE_INT_BOOLEAN) {
            return defaultValue;
        }
        // Any non-zero data reads as true.
        return value.data != 0;
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return getBoolean(context, attr, defaultValue);
    }

    public static int resolveDimensionPixelSize(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        if (value == null) {
            return 0;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            // Converts with the display metrics and rounds; for example, 4dp at density 2 gives
            // 8px.
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        // Other types are read through their resource id as a pixel size, and 0 is returned when
        // there is none.
        return value.resourceId != 0 ? context.getResources().getDimensionPixelSize(value.resourceId) : 0;
    }

    public static int getDimensionAttr(Context context, int attr) {
        return resolveDimensionPixelSize(context, attr);
    }

    public static int getDimensionFromAttr(Context context, int attr) {
        return resolveDimensionPixelSize(context, attr);
    }

    public static String getStringAttr(Context context, int attr) {
        TypedValue value = resolve(context, attr);
        // Turning the value into a String drops any styling spans.
        return value == null || value.string == null ? null : value.string.toString();
    }

    public static String getAttrString(Context context, int attr) {
        return getStringAttr(context, attr);
    }

    public static void applyDefaultTheme(Context context) {
        // Uses the application's manifest theme; views already inflated keep their current
        // styling.
        context.setTheme(context.getApplicationInfo().theme);
    }
}
