package app.ui;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnera.ui.widget.searchedittext.SearchEditText;

import info.greensoft.igplus.R;

/**
 * Collection of little helpers for tinting Views (and their contents) with
 * color resources resolved through {@link ColorResolver}.
 */
public final class ColorFilterHelper {

    /** Tints the view's background with a color resource. */
    public static void tintBackground(final View hostView, final int colorAttr) {
        // mutate() keeps the filter from spreading to other views that share the same drawable
        // state. A view with no background throws NullPointerException here.
        hostView.getBackground().mutate().setColorFilter(createTintFilter(hostView, colorAttr));
    }

    /** Tints the view's clear (X) button to the mid-gray accent color. */
    public static void tintSearchClear(final SearchEditText searchEditText) {
        searchEditText.setClearButtonColorFilter(createTintFilter(searchEditText, R.color.grey_5));
    }

    /** Tints an {@link ImageView} to the mid-gray accent color. */
    public static void tint(final ImageView imageView, final int colorAttr) {
        tintImage(imageView, colorAttr);
    }

    /** A field's clear button, in grey. */
    public static void styleClearButton(final ImageView clearButton) {
        tintImageGrey(clearButton);
    }

    public static void tintImageGrey(final ImageView imageView) {
        tintImage(imageView, R.color.grey_5);
    }

    /** Tints an {@link ImageView} with a color resource. */
    public static void tintImage(final ImageView imageView, final int colorAttr) {
        imageView.setColorFilter(createTintFilter(imageView, colorAttr));
    }

    /** Tints the left and the start compound drawables of the text view. */
    public static void tintCompoundDrawables(final TextView textView, final int colorAttr) {
        final ColorFilter filter = createTintFilter(textView, colorAttr);

        // Index 0 is the left drawable for getCompoundDrawables() and the start drawable for the
        // relative variant. Under RTL these differ, so both are tinted.
        final Drawable leftDrawable = textView.getCompoundDrawables()[0];
        if (leftDrawable != null) {
            leftDrawable.mutate().setColorFilter(filter);
        }

        final Drawable startDrawable = textView.getCompoundDrawablesRelative()[0];
        if (startDrawable != null) {
            startDrawable.mutate().setColorFilter(filter);
        }
    }

    /** Re-colors every {@link StyleSpan} and {@link LinkSpan} in the text view. */
    public static void tintSpans(final TextView textView, final int colorAttr) {
        // The text must be a Spanned. A plain String throws ClassCastException before the null
        // check is reached.
        final Spanned spanned = (Spanned) textView.getText();
        if (spanned == null) {
            return;
        }

        // A copy is built and set back so the view picks up the new spans. The original spans are
        // only read from spanned.
        final SpannableStringBuilder newText = new SpannableStringBuilder(textView.getText());
        final int end = textView.getText().length();

        final StyleSpan[] styleSpans =
                spanned.getSpans(0, end, StyleSpan.class);
        applyColorToSpans(styleSpans, spanned, textView, colorAttr, newText);

        final LinkSpan[] linkSpans =
                spanned.getSpans(0, end, LinkSpan.class);
        applyColorToSpans(linkSpans, spanned, textView, colorAttr, newText);

        textView.setText(newText);
    }

    private static ColorFilter createTintFilter(final View v, final int color) {
        return ColorFilters.forColor(ColorResolver.getColor(v.getContext(), color));
    }

    /** Copies each span and adds a {@link ForegroundColorSpan} over the same range. */
    private static void applyColorToSpans(final Object[] spans, final Spanned spanned,
                                          final TextView textView, final int colorAttr,
                                          final SpannableStringBuilder newText) {
        for (int i = 0; i < spans.length; ++i) {
            final Object span = spans[i];
            final int spanStart = spanned.getSpanStart(span);
            final int spanEnd = spanned.getSpanEnd(span);

            // The span does not grow when text is inserted at either edge.
            newText.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            final int color = ColorResolver.getColor(textView.getContext(), colorAttr);
            // The color span covers exactly the original span's range. Text outside any StyleSpan
            // or LinkSpan keeps its color.
            newText.setSpan(new ForegroundColorSpan(color), spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
