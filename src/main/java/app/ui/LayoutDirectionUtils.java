/*
 * Stateless helpers that check for right-to-left layout and load drawables that flip with the
 * layout direction.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

// Answers whether the app is laid out right to left, and loads drawables mirrored for it.
public final class LayoutDirectionUtils {
    private LayoutDirectionUtils() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Reads the default locale rather than the resources' configuration, so it can disagree with
     * isRtl.
     */
    public static boolean isRtlLanguage(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId, context.getTheme());
        if (drawable != null) {
            // Lets the drawable mirror itself when it is drawn in a right-to-left layout.
            drawable.setAutoMirrored(true);
        }
        return drawable;
    }
}
