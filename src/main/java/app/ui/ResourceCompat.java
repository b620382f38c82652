/*
 * Static helpers that resolve colour and drawable resources against the given context's theme; the
 * class cannot be instantiated.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

// Reads colours and drawables with the context's theme.
public final class ResourceCompat {
    private ResourceCompat() {
    }

    public static int getColor(Context context, int colorRes) {
        // The overloads of getColor and getDrawable that take a Theme exist from Android API 23
        // on.
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return context.getResources().getDrawable(drawableRes, context.getTheme());
    }
}
