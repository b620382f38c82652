/*
 * Answers two device questions from a Context: whether a spoken-feedback service is running, and
 * whether the layout runs right to left. It also loads drawables that mirror themselves in
 * right-to-left layouts.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

// Accessibility and layout-direction facts of the device, and drawables that follow them.
public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // A missing manager gives false, and being enabled is not enough on its own: touch
        // exploration must be on as well.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Gives the same answer as isRtl.
     */
    public static boolean isRtlLayout(Context context) {
        return isRtl(context);
    }

    public static boolean isEnabled(Context context) {
        return isRtl(context);
    }

    public static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            // With auto-mirroring on, the drawable flips itself when it is drawn in a
            // right-to-left layout; a null result is returned unchanged.
            drawable.setAutoMirrored(true);
        }
        return drawable;
    }
}
