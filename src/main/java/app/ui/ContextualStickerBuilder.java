/*
 * Builds a sticker drawable from configurable text and an optional icon. The caller sets the
 * public fields or uses the fluent setters, then calls build(), which lays the icon and text into
 * a TextDrawable and applies body text style and a rounded gradient background span.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;

import info.greensoft.igplus.R;

public final class ContextualStickerBuilder {
  public final Context context;
  public final Resources resources;
  public boolean tintIcon = true;
  public Drawable icon;
  /**
   * Both entries are passed to ColorStateListHelper.applyGradient when tinting the icon, and the
   * whole array is passed to applyGradientBackground as its colors.
   */
  public int[] iconPadding = new int[] {0, 0};
  public String text = "";

  public ContextualStickerBuilder(Context context) {
    this.context = context;
    resources = context.getResources();
  }

  public Drawable build() {
    Context context = this.context;
    TextDrawable textDrawable = new TextDrawable(context, ViewUtils.getDefaultHeight(context));

    SpannableStringBuilder text = new SpannableStringBuilder(this.text);
    if (icon != null) {
      // A single space is put in front of the text so that the icon span at index 0 replaces it
      // rather than covering the first real character.
      text.insert(0, " ");

      Drawable icon = this.icon;
      if (tintIcon) {
        icon = ColorStateListHelper.applyGradient(
            context, icon, iconPadding[0], iconPadding[1]);
      }
      SpanHelper.setIconWidth(resources, icon, R.dimen.contextual_sticker_icon_width);
      SpanHelper.setIconSpan(text, 0, icon);
    }
    textDrawable.setText(text);

    int padding = resources.getDimensionPixelSize(R.dimen.contextual_sticker_tray_padding);
    int textSize =
        resources.getDimensionPixelSize(R.dimen.contextual_sticker_tray_text_size);
    TextStyles.applyBodyStyle(context, textDrawable, textSize, padding, padding);

    // This goes onto the drawable's own text after setText and styling, so the background span
    // covers the final content, including the icon space.
    StickerSpans.applyGradientBackground(
        textDrawable.text, resources, padding, iconPadding);

    return textDrawable;
  }

  public ContextualStickerBuilder setIcon(int resId) {
    icon = ColorResolver.getDrawable(context, resId);
    return this;
  }

  public ContextualStickerBuilder setText(int resId) {
    text = context.getResources().getString(resId);
    return this;
  }
}
