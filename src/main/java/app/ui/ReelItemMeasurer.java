package app.ui;

import android.util.Pair;
import android.view.View;

// Measures a reel tray unit's content at its natural size, and fades the unit's content while the tray animates.
public final class ReelItemMeasurer {
    public static Pair<Integer, Integer> measure(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new Pair<>(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static void applyFraction(ReelItemContract item, float fraction) {
        View content = item.getContentView();
        if (content != null) {
            content.setAlpha(Math.max(0.0f, Math.min(1.0f, fraction)));
        }
        View footer = item.getFooterView();
        if (footer != null) {
            footer.setAlpha(Math.max(0.0f, Math.min(1.0f, fraction)));
        }
    }

    public static void applyFadeProgress(ReelItemContract item, float progress) {
        applyFraction(item, 1.0f - progress);
    }
}
