/*
 * Builds drawables sized for inline use. createIcon mutates the loaded drawable so that its bounds
 * and tint do not spread to other drawables from the same resource.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Inline icons sized in dp, optionally tinted, and plain drawable lookups. */
public final class DrawableHelper {

    private DrawableHelper() {
    }

    public static Drawable createIcon(Context context, int drawableRes, int sizeDp, int offsetDp, int tintColor) {
        Drawable icon = context.getResources().getDrawable(drawableRes, context.getTheme()).mutate();
        int size = DisplayUtil.dpToPx(context, sizeDp);
        int offset = DisplayUtil.dpToPx(context, offsetDp);
        // The bounds start offset px down, so the square icon is drawn that much lower than its
        // line position.
        icon.setBounds(0, offset, size, size + offset);
        // A tint of 0 means no tint, so a fully transparent color cannot be applied as a tint.
        if (tintColor != 0) {
            icon.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        }
        return icon;
    }

    public static Drawable getDrawable(Resources resources, int drawableRes) {
        return resources.getDrawable(drawableRes, null);
    }
}
