/*
 * Sets equal padding on all four sides of a view, from int pixels or from float pixels.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

// Pads a text label evenly on all sides.
public final class ViewPaddingHelper {
    private ViewPaddingHelper() {
    }

    public static void applyPadding(TextView textView, int padding) {
        textView.setPadding(padding, padding, padding, padding);
    }

    public static void apply(View view, float padding) {
        // Rounds to whole pixels: 2.5f gives 3 and 2.4f gives 2.
        int px = Math.round(padding);
        view.setPadding(px, px, px, px);
    }
}
