/*
 * Returns the height in pixels that the context's resources report for the display.
 */
package app.ui;

import android.content.Context;

// Sizes of the device's display.
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
