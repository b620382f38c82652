/*
 * Three small rules for sponsored story items, each reading only the item and the values passed
 * in.
 */
package app.ui;

import android.content.Context;

// Rules for the call to action and the duration label of sponsored story items.
public final class SponsoredUtil {
    private SponsoredUtil() {
    }

    public static String buildCtaLabel(ReelItem item, Context context, String labelOverride) {
        // A non-empty override wins; a null or empty one falls back to the item's own ctaText.
        if (labelOverride != null && !labelOverride.isEmpty()) {
            return labelOverride;
        }
        return item.ctaText;
    }

    public static boolean isDurationShown(ReelItem item, Double longVideoThresholdSeconds) {
        // The duration shows only for a long video when a threshold is given and positive; a null
        // or zero threshold hides it.
        return item.isVideo() && item.isLongVideo() && longVideoThresholdSeconds != null && longVideoThresholdSeconds > 0.0d;
    }

    public static boolean hasFixedDuration(ReelItem item, double fixedDurationSeconds) {
        return item.isSponsored() && item.isVideo() && fixedDurationSeconds > 0.0d;
    }
}
