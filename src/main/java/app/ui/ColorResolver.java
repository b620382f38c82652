/*
 * Theme-aware resource lookups. getColor and getDrawable resolve against the context's theme, and
 * the resolve methods are aliases of them. getTintedDrawable paints a drawable in the theme's
 * primary text color.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Resolves color and drawable resources against a context's theme. */
public final class ColorResolver {

    private ColorResolver() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return context.getResources().getDrawable(drawableRes, context.getTheme());
    }

    public static int resolve(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static Drawable resolveDrawable(Context context, int drawableRes) {
        return getDrawable(context, drawableRes);
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes) {
        // mutate gives this drawable its own state, so the color filter set below does not tint
        // other drawables loaded from the same resource.
        Drawable drawable = getDrawable(context, drawableRes).mutate();
        TypedArray attrs = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        // Falls back to the opaque dark grey 0xFF262626 when the theme does not define
        // textColorPrimary.
        int color = attrs.getColor(0, 0xFF262626);
        // The TypedArray must be recycled once read; the color has already been copied into a
        // local.
        attrs.recycle();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
