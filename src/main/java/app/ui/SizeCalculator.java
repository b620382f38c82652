/*
 * Scales a size so its larger side fits under a cap, and gives a carousel inset as a fixed share
 * of the screen width.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

// Computes media sizes that fit the screen and carousel insets.
public final class SizeCalculator {
    private SizeCalculator() {
    }

    /**
     * A hint side that is null or not positive falls back to the display's pixels. Both sides
     * share one scale, so the aspect ratio is kept: 1080x1920 with maxSize 1080 scales by 0.5625
     * to 608x1080.
     */
    public static Point computeSize(Context context, int maxSize, Point sizeHint) {
        int width = sizeHint != null && sizeHint.x > 0 ? sizeHint.x : context.getResources().getDisplayMetrics().widthPixels;
        int height = sizeHint != null && sizeHint.y > 0 ? sizeHint.y : context.getResources().getDisplayMetrics().heightPixels;
        int largest = Math.max(width, height);
        if (maxSize > 0 && largest > maxSize) {
            float scale = maxSize / (float) largest;
            width = Math.round(width * scale);
            height = Math.round(height * scale);
        }
        return new Point(width, height);
    }

    public static int computeInset(Resources resources, int screenWidth) {
        // Five percent of the width, rounded, so 1080 gives 54.
        return Math.round(screenWidth * 0.05f);
    }
}
