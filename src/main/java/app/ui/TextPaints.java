/*
 * Keeps, from the first getInstance call on, one shared instance holding three text layout
 * settings for feed text. All three use the same paint setup and comment line spacing and differ
 * only in the width they allow. Each width is the screen width at creation time minus the paddings
 * and button sizes that layout must leave room for. The static factory methods can also be called
 * directly to build new settings or paints apart from the shared instance.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextPaint;

import info.greensoft.igplus.R;

/**
 * A set of precomputed {@link TextLayoutParams}s used to measure and
 * lay out text.
 */
public final class TextPaints {

  public final TextLayoutParams adLayout;
  public final TextLayoutParams feedbackLayout;
  public final TextLayoutParams rowLayout;

  /**
   * Set by the first getInstance call and never replaced, so later contexts are ignored and the
   * widths keep the display metrics of that first context.
   */
  private static TextPaints instance;

  private TextPaints(Context context) {
    this.feedbackLayout = createFeedbackLayout(context);
    this.adLayout = createAdLayout(context);
    this.rowLayout = createRowLayout(context);
  }

  public static TextLayoutParams createAdLayout(Context context) {
    final Resources resources = context.getResources();
    // Screen width minus padding on both sides; for example, a 1080 px screen with 24 px padding
    // gives 1032 px.
    final int width = resources.getDisplayMetrics().widthPixels
        - resources.getDimensionPixelSize(R.dimen.ad4ad_feed_feedback_padding) * 2;
    TextLayoutBuilder builder = new TextLayoutBuilder();
    builder.textPaint = createTextPaint(context);
    builder.width = width;
    builder.extraLineSpace = CommentSpacing.getCommentExtraLineSpace(context.getResources());

    return builder.build();
  }

  /**
   * Synchronized, so concurrent first calls build only one instance.
   */
  public static synchronized TextPaints getInstance(Context context) {
    if (instance == null) {
      instance = new TextPaints(context);
    }
    return instance;
  }

  public static TextLayoutParams createFeedbackLayout(Context context) {
    final Resources resources = context.getResources();
    final int width = resources.getDisplayMetrics().widthPixels
        - resources.getDimensionPixelSize(R.dimen.feed_feedback_padding) * 2;
    TextLayoutBuilder builder = new TextLayoutBuilder();
    builder.textPaint = createTextPaint(context);
    builder.width = width;
    builder.extraLineSpace = CommentSpacing.getCommentExtraLineSpace(context.getResources());

    return builder.build();
  }

  public static TextLayoutParams createRowLayout(Context context) {
    final Resources resources = context.getResources();
    // Also leaves room for the row text padding, the button and the button's two margins; for
    // example, 1080 − 2×24 − 16 − 48 − 2×8 = 952 px.
    final int width = resources.getDisplayMetrics().widthPixels
        - resources.getDimensionPixelSize(R.dimen.feed_feedback_padding) * 2
        - resources.getDimensionPixelSize(R.dimen.row_text_padding)
        - resources.getDimensionPixelSize(R.dimen.like_or_x_button_size)
        - resources.getDimensionPixelSize(R.dimen.like_or_x_button_margin) * 2;

    TextLayoutBuilder builder = new TextLayoutBuilder();
    builder.textPaint = createTextPaint(context);
    builder.width = width;
    builder.extraLineSpace = CommentSpacing.getCommentExtraLineSpace(context.getResources());

    return builder.build();
  }

  /**
   * This and createCaptionPaint each return a new paint set up the same way as the one the layouts
   * use.
   */
  public static TextPaint createCommentPaint(Context context) {
    return createTextPaint(context);
  }

  public static TextPaint createCaptionPaint(Context context) {
    return createTextPaint(context);
  }

  /**
   * Creates the {@link android.text.TextPaint} used to render feed text.
   */
  private static TextPaint createTextPaint(Context context) {
    // Colors are resolved from the given context's theme, so contexts with different themes give
    // different colors.
    final int textColorPrimary = ThemeAttributes.resolveColor(context, R.attr.textColorPrimary);
    final int linkColor = ThemeAttributes.resolveColor(context, R.attr.textColorRegularLink);

    final Resources resources = context.getResources();
    final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.density = resources.getDisplayMetrics().density;
    textPaint.linkColor = linkColor;
    // Text size is set in pixels from the font_medium dimension.
    textPaint.setTextSize(resources.getDimension(R.dimen.font_medium));
    textPaint.setColor(textColorPrimary);
    return textPaint;
  }
}
