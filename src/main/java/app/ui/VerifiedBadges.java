/*
 * Places a verified badge drawable beside text, either as a compound drawable on a TextView or as
 * an image span at the end of a SpannableStringBuilder. All the TextView helpers pass through
 * showVerifiedBadgeWithOffsets with different offsets and tint colors, where -1 means no tint.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import info.greensoft.igplus.R;

public final class VerifiedBadges {
    public static void applyBadge(TextView textView, boolean isVerified) {
        showVerifiedBadgeWithOffsets(textView, isVerified, 0, 0, -1);
    }


    public static void showVerifiedBadgeWithOffsets(TextView textView, boolean isVerified, int verticalOffset, int horizontalOffset, int filterColor) {
        boolean isRtl = LayoutDirectionUtils.isRtl(textView.getContext());
        // The cast requires the badge resource to be a BitmapDrawable; mutate keeps the bounds and
        // tint set here from reaching other users of the resource.
        Drawable drawable = isVerified ? ((BitmapDrawable) ColorResolver.getDrawable(textView.getContext(), R.drawable.verified_profile)).mutate() : null;
        if (drawable != null) {
            // Example: with width 30, height 30, verticalOffset 2 and horizontalOffset 4, the
            // bounds are (4, 2, 34, 32) in LTR and (0, 2, 30, 32) in RTL, where the horizontal
            // offset is not used.
            drawable.setBounds(
                isRtl ? 0 : horizontalOffset,
                verticalOffset,
                isRtl ? drawable.getIntrinsicWidth() : drawable.getIntrinsicWidth() + horizontalOffset,
                verticalOffset + drawable.getIntrinsicHeight()
            );
            if (isRtl) {
                ViewUtils.setPaddingRtl(textView, drawable.getIntrinsicWidth());
            } else {
                ViewUtils.setPaddingLtr(textView, horizontalOffset);
            }
            // -1 means no tint, so opaque white, whose ARGB int is also -1, cannot be applied as a
            // tint.
            if (filterColor != -1) {
                drawable.setColorFilter(ColorFilters.fromColor(filterColor));
            }
        }
        // The badge goes on the left in RTL and on the right otherwise. With no badge, both slots
        // become null, which removes any earlier badge, while the padding is left unchanged.
        textView.setCompoundDrawables(isRtl ? drawable : null, null, isRtl ? null : drawable, null);
    }

    public static void appendVerifiedBadge(Context context, SpannableStringBuilder builder, boolean isVerified) {
        Drawable drawable = ((BitmapDrawable) ColorResolver.getDrawable(context, R.drawable.verified_profile)).mutate();
        if (isVerified) {
            // The badge is appended whether or not isVerified is set; the flag only adds the blue
            // tint.
            drawable.setColorFilter(ColorFilters.fromColor(ColorResolver.getColor(context, R.color.blue_5)));
        }
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CheckSpan verifyingSpan = new CheckSpan(drawable);
        int start = builder.length();
        builder.append(" ");
        // Text added next to the single space does not take on
        // the badge span.
        builder.setSpan(verifyingSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void showVerifiedBadge(TextView textView, boolean isVerified) {
        Context context = textView.getContext();
        showVerifiedBadgeWithPadding(textView, isVerified, (int) ViewUtils.dpToPx(context.getResources().getDisplayMetrics(), 1), ColorResolver.getColor(context, R.color.blue_5));
    }

    public static void showVerifiedBadgeWithPadding(TextView textView, boolean isVerified, int verticalOffset, int filterColor) {
        showVerifiedBadgeWithOffsets(textView, isVerified, verticalOffset, 0, filterColor);
    }
}
