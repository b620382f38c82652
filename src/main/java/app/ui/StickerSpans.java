/*
 * Static helpers that put background and color spans over the whole of a piece of sticker text.
 * Each one reads the same corner-radius dimension, and each span covers index 0 to the text length
 * at the time of the call.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;

import info.greensoft.igplus.R;

public final class StickerSpans {
  public static void applyCornerBackground(
      Spannable spannable, Resources resources, int padding) {
    final int radius = resources.getDimensionPixelSize(R.dimen.contextual_sticker_corner_radius);

    // INCLUSIVE_INCLUSIVE lets the span grow over text that is later inserted at either end, so
    // appending after this call keeps it covering the whole text.
    spannable.setSpan(
        new RoundedBackgroundSpan(Color.WHITE, radius, padding, ColorPalette.DEFAULT_GRADIENT, null),
        0,
        spannable.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
  }

  public static void applySubtleBackground(
      Spannable spannable, Resources resources, int padding) {
    final int radius = resources.getDimensionPixelSize(R.dimen.contextual_sticker_corner_radius);

    // The subtle variant uses a flat background color and also turns the text white with a
    // separate foreground span.
    final int backgroundColor = resources.getColor(R.color.sticker_subtle_light_background);
    spannable.setSpan(
        new PaddedBackgroundSpan(backgroundColor, radius, padding),
        0,
        spannable.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);

    spannable.setSpan(
        new ForegroundColorSpan(Color.WHITE),
        0,
        spannable.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
  }

  public static void applyGradientBackground(
      Spannable spannable, Resources resources, int padding, int[] colors) {
    final int radius = resources.getDimensionPixelSize(R.dimen.contextual_sticker_corner_radius);

    spannable.setSpan(
        new RoundedBackgroundSpan(Color.WHITE, radius, padding, colors, null),
        0,
        spannable.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
  }

  public static SpannedString buildTextSpan(
      Resources resources, String text, int[] colors, float[] positions, int padding) {
    // The gradient text span is added before the background span, and both are
    // EXCLUSIVE_EXCLUSIVE, so neither one stretches over text inserted at the edges.
    SpannableString spanned = new SpannableString(text);
    spanned.setSpan(
        new GradientTextSpan(colors, positions, spanned),
        0,
        spanned.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    final int radius = resources.getDimensionPixelSize(R.dimen.contextual_sticker_corner_radius);

    spanned.setSpan(
        new PaddedBackgroundSpan(Color.WHITE, radius, padding),
        0,
        spanned.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The result is copied into an immutable SpannedString, so callers cannot add spans to the
    // returned value.
    return new SpannedString(spanned);
  }
}
