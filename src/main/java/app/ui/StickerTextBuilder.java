/*
 * Builds the default sticker text: a leading space that carries the logo as an icon span, followed
 * by the default string, over either a gradient background or a subtle background. When
 * useGradient is set, the gradient colors are used for both the background and the icon.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import info.greensoft.igplus.R;

public final class StickerTextBuilder {
  public static SpannableStringBuilder buildStickerText(
      Context context, boolean useGradient, int padding, int iconWidthRes) {
    Resources res = context.getResources();
    // The leading space is the slot that setIconSpan fills at index 0 at the end of this method.
    SpannableStringBuilder spannable = new SpannableStringBuilder(" ");

    // Set text.
    spannable.append(res.getString(R.string.internal_sticker_default_text));

    // Set background and icon.
    Drawable icon;
    if (useGradient) {
      final int[] colors = GradientColors.DEFAULT;
      // The background is applied after the text is appended, so its span already covers the whole
      // text.
      StickerSpans.applyGradientBackground(spannable, res, padding, colors);

      // Apply gradient to the icon.
      icon = ColorStateListHelper.createGradientDrawable(
          context, R.drawable.ig_logo, colors[0], colors[1]);
    } else {
      StickerSpans.applySubtleBackground(spannable, res, padding);

      icon = ColorStateListHelper.createTintedDrawable(context, R.drawable.ig_logo, R.color.white);
    }

    // Set icon.
    SpanHelper.setIconWidth(res, icon, iconWidthRes);
    SpanHelper.setIconSpan(spannable, 0, icon);
    return spannable;
  }
}
