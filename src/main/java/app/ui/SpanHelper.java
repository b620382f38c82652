/*
 * Looks up spans of a given class on any CharSequence, treating plain text as having none. The
 * other helpers build on that lookup: they return the first span, remove spans, copy metric styles
 * onto a TextPaint, and size and place inline icons.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;

import java.lang.reflect.Array;

// Span helpers: find, get and remove spans of a type, carry span styles to a paint, and icon spans.
public final class SpanHelper {
    private SpanHelper() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] getSpans(CharSequence text, Class<T> type) {
        if (!(text instanceof Spanned)) {
            // Plain text yields an empty array of the requested type rather than null, so callers
            // can loop without checks. Array.newInstance is used because a generic T[] cannot be
            // created directly.
            return (T[]) Array.newInstance(type, 0);
        }
        return ((Spanned) text).getSpans(0, text.length(), type);
    }

    public static <T> T[] findSpans(CharSequence text, Class<T> type) {
        return getSpans(text, type);
    }

    public static <T> T getSpan(CharSequence text, Class<T> type) {
        T[] spans = getSpans(text, type);
        // Null means no span of the type is present; otherwise the first in the order getSpans
        // returns them.
        return spans.length == 0 ? null : spans[0];
    }

    public static <T> T findSpan(CharSequence text, Class<T> type) {
        return getSpan(text, type);
    }

    public static void removeSpans(Spannable text, Class<?> type) {
        // The spans are fetched into an array first, so removing them does not disturb the loop.
        for (Object span : getSpans(text, type)) {
            text.removeSpan(span);
        }
    }

    public static void copyStyle(Spanned text, TextPaint paint) {
        for (MetricAffectingSpan span : getSpans(text, MetricAffectingSpan.class)) {
            if (span instanceof StyleSpan) {
                // Deriving the new typeface from the paint's current one lets bold and italic from
                // several StyleSpans combine.
                paint.setTypeface(Typeface.create(paint.getTypeface(), ((StyleSpan) span).getStyle()));
            } else {
                // Other metric spans, such as size or typeface spans, apply their own changes to
                // the paint.
                span.updateMeasureState(paint);
            }
        }
    }

    public static void setIconWidth(Resources resources, Drawable icon, int widthRes) {
        int width = resources.getDimensionPixelSize(widthRes);
        // The height keeps the drawable's aspect ratio: a width of 48 on a 24×12 icon gives 48 *
        // 12 / 24 = 24. If the intrinsic width is not positive, the icon is drawn square.
        int height = icon.getIntrinsicWidth() <= 0 ? width : Math.round(width * icon.getIntrinsicHeight() / (float) icon.getIntrinsicWidth());
        icon.setBounds(0, 0, width, height);
    }

    public static void setIconSpan(SpannableStringBuilder text, int position, Drawable icon) {
        // The image takes the place of exactly one character at position, which must already exist
        // in text.
        text.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
