/*
 * When verified is true, puts a filled oval, sized from the label's text size, in the end
 * compound-drawable slot; otherwise it clears that slot. The other three slots are kept. The two
 * shorter overloads set the padding to a quarter of the text size, and a color of -1 selects
 * BADGE_COLOR.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

// Shows or hides the verified badge at the end of a name label.
public final class TextViewLayoutUtil {
    private static final int BADGE_COLOR = 0xFF3897F0;

    private TextViewLayoutUtil() {
    }

    private static Drawable badge(TextView textView, int color, int verticalOffset) {
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(color);
        // For example, 40px text gives a 32px badge.
        int size = Math.round(textView.getTextSize() * 0.8f);
        // verticalOffset moves the bounds down without changing the badge's size.
        badge.setBounds(0, verticalOffset, size, size + verticalOffset);
        return badge;
    }

    public static void showVerifiedBadgeWithOffsets(TextView textView, boolean verified, int verticalOffset, int padding, int color) {
        // The relative array is ordered start, top, end, bottom, so only index 2 is replaced
        // below.
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        Drawable end = verified ? badge(textView, color == -1 ? BADGE_COLOR : color, verticalOffset) : null;
        textView.setCompoundDrawablesRelative(drawables[0], drawables[1], end, drawables[3]);
        // The padding goes back to 0 when the badge is removed, so no gap is left at the end.
        textView.setCompoundDrawablePadding(verified ? padding : 0);
    }

    public static void showVerifiedBadge(TextView textView, boolean verified) {
        // For example, 40px text gives 10px padding.
        showVerifiedBadgeWithOffsets(textView, verified, 0, Math.round(textView.getTextSize() / 4.0f), -1);
    }

    public static void showVerifiedBadgeWithOffsets(TextView textView, boolean verified, int verticalOffset, int color) {
        showVerifiedBadgeWithOffsets(textView, verified, verticalOffset, Math.round(textView.getTextSize() / 4.0f), color);
    }
}
