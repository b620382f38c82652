/*
 * Lays out a sponsored story's caption with StaticLayout at a pixel size. createLayout is the
 * shared builder, and the other methods compare the line ends and heights it measures to decide
 * where to cut. The title is cut at the first newline or the end of the first line and gets a
 * trailing link. The body is trimmed to a height and line limit with a trailing link. fitTextSize
 * steps the size down until the whole caption fits. colorize recolors a text and routes its URL
 * taps to a listener.
 */
package app.ui;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import info.greensoft.igplus.R;

// Lays out a sponsored story's overlay text: the whole caption, its title with a "more" link, the body that fits, and the size that fits.
public final class SponsoredTextLayoutFactory {
    private static final float LINE_SPACING = 0.12f;

    private SponsoredTextLayoutFactory() {
    }

    public static Layout createLayout(int fontSize, TextLayoutParams params, Comment caption, CharSequence text) {
        // The paint is copied, so setting its size leaves params.paint unchanged for other
        // layouts.
        TextPaint paint = new TextPaint(params.paint);
        paint.setTextSize(fontSize);
        // The width is held at 1 or more. The extra line spacing is 12% of the font size: a 20 px
        // font adds 2.4 px per line.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, params.width))
                .setLineSpacing(fontSize * LINE_SPACING, params.lineSpacingMultiplier)
                .setIncludePad(params.includePad)
                .build();
    }

    public static Layout createTitleLayout(int fontSize, Context context, TextLayoutParams params, Comment caption, ClickableSpan moreLink) {
        String text = caption.text == null ? "" : caption.text;
        int end = text.indexOf('\n');
        Layout whole = createLayout(fontSize, params, caption, text);
        // A wrapped caption ends its title at whichever comes first, the newline or the end of the
        // first line: a newline at 12 and a line end at 30 give 12. A single line with no newline
        // leaves end at -1, so the whole text is the title and no link is added.
        if (whole.getLineCount() > 1) {
            int firstLineEnd = whole.getLineEnd(0);
            end = end < 0 ? firstLineEnd : Math.min(end, firstLineEnd);
        }
        SpannableStringBuilder title = new SpannableStringBuilder(end < 0 ? text : text.substring(0, end).trim());
        // The ellipsis and link are added only when part of the caption was cut off.
        if (end >= 0) {
            String more = context.getString(R.string.see_more);
            title.append("\u2026 ");
            int start = title.length();
            title.append(more);
            // moreLink covers only the appended label, and is exclusive so nothing added later
            // extends it.
            title.setSpan(moreLink, start, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return createLayout(fontSize, params, caption, title);
    }

    public static Layout createBodyLayout(int fontSize, Layout titleLayout, TextLayoutParams params, Comment caption, float maxBodyHeight,
                                         Context context, ClickableSpan lessLink, int maxHeight, boolean multiline, int maxLines) {
        String text = caption.text == null ? "" : caption.text;
        Layout body = createLayout(fontSize, params, caption, text);
        // The body is bounded by the tighter of the two height limits.
        float limit = Math.min(maxBodyHeight, maxHeight);
        // If the full caption already fits in both height and lines, it is returned without a
        // link.
        if (LayoutMeasure.getHeight(body) <= limit && (!multiline || body.getLineCount() <= maxLines)) {
            return body;
        }
        int lines = body.getLineCount();
        // Lines are dropped from the end until the last kept line's bottom fits the limit and,
        // when multiline, no more than maxLines remain. With a limit of 100 and line bottoms 40,
        // 80 and 120, two lines are kept. At least one line is always kept, even if it overflows.
        while (lines > 1 && (body.getLineBottom(lines - 1) > limit || (multiline && lines > maxLines))) {
            lines--;
        }
        // The text is cut at the end of the last kept line and trimmed before the ellipsis and
        // link are added.
        SpannableStringBuilder cut = new SpannableStringBuilder(text.substring(0, body.getLineEnd(lines - 1)).trim());
        cut.append("\u2026 ");
        int start = cut.length();
        cut.append(context.getString(R.string.see_more));
        cut.setSpan(lessLink, start, cut.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return createLayout(fontSize, params, caption, cut);
    }

    public static int getOverflow(Layout layout, float maxHeight) {
        // This is how many pixels the layout exceeds maxHeight by, rounded, or 0 if it fits: a
        // height of 130 against 100.4 gives 30.
        return Math.max(0, Math.round(LayoutMeasure.getHeight(layout) - maxHeight));
    }

    public static int fitTextSize(Context context, TextLayoutParams params, Comment caption, int availableHeight, int maxHeight,
                                  boolean multiline, int maxLines) {
        float scaled = caption.fontSize != null ? caption.fontSize : 14.0f;
        // The caption size is in sp and defaults to 14: at a scaledDensity of 3, this is 42 px.
        int size = Math.round(scaled * context.getResources().getDisplayMetrics().scaledDensity);
        String text = caption.text == null ? "" : caption.text;
        int minimum = Math.round(8 * context.getResources().getDisplayMetrics().scaledDensity);
        // The loop stops at the first size that fits or at the 8 sp floor, so the returned size
        // may still overflow. A starting size at or below the floor is returned without measuring.
        while (size > minimum) {
            Layout layout = createLayout(size, params, caption, text);
            int height = LayoutMeasure.getHeight(layout);
            if (height <= availableHeight && height <= maxHeight && (!multiline || layout.getLineCount() <= maxLines)) {
                break;
            }
            size--;
        }
        return size;
    }

    public static CharSequence colorize(CharSequence text, int color, final ProgressListener listener) {
        // A null text gives back null.
        if (text == null) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // An INCLUSIVE_INCLUSIVE color span covers the whole text.
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        for (final URLSpan url : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(url);
            int end = builder.getSpanEnd(url);
            // Each URLSpan is replaced over the same range by a ClickableSpan that passes its URL
            // to the listener, so a tap goes there rather than through URLSpan's own open-a-link
            // handling.
            builder.removeSpan(url);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    listener.onLinkTapped(url.getURL());
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
