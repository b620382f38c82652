package app.ui;

import android.content.Context;

/** Keyboard measurements: a keyboard higher than the threshold counts as shown. */
public final class KeyboardUtil {
    private static final float VISIBLE_THRESHOLD_DP = 100.0F;

    public static int getVisibleThreshold(Context context) {
        return DisplayUtil.dpToPx(context, VISIBLE_THRESHOLD_DP);
    }
}
