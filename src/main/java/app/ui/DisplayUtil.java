/*
 * Static helpers that compute from the given or the context's display metrics.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size, aspect ratio and density conversions. */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static float getAspectRatio(DisplayMetrics metrics) {
        // Divides the long side by the short side, so orientation doesn't matter: 1080x1920 gives
        // 1920/1080 ≈ 1.78.
        return Math.max(metrics.widthPixels, metrics.heightPixels) / (float) Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    public static int dpToPx(Context context, float dp) {
        // Scales by density and rounds: 10dp at density 2.625 is 26.25, which gives 26.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
