/*
 * Thin lookups of colors, color state lists and drawables that pass the context's theme, so theme
 * attributes inside the resources resolve; resolve is an alias of getColor.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/** Looks up color, color list and drawable resources for a context. */
public final class ColorResources {

    private ColorResources() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    public static int resolve(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        // The drawable is returned without mutate, so a caller that tints it may change other
        // drawables sharing its constant state.
        return context.getResources().getDrawable(drawableRes, context.getTheme());
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        return context.getResources().getColorStateList(colorRes, context.getTheme());
    }
}
