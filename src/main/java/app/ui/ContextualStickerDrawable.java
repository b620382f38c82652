/*
 * Builds a text sticker drawable from a PeopleStickerData title in one of the six styles the
 * constructor switches on. The face-pile style also places a row of user avatars under the label.
 * Each branch builds a styled span string through a static create helper and sizes it with
 * layoutText. It then hands the string to the shared TextDrawable and copies that drawable's
 * intrinsic size into width and height, which the getIntrinsic methods return; measureHeight may
 * then cut height down to the first line. draw paints only the TextDrawable for five styles, or a
 * white rounded card with the text above the avatars for the face pile. Child drawables report
 * invalidations and scheduling back through this object's Drawable.Callback methods.
 */
package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContextualStickerDrawable extends Drawable implements Drawable.Callback,
                                                                         Activatable
{
  public final Context context;
  public final PeopleStickerData model;
  /**
   * Chooses both the construction branch and the draw branch, and cannot change after
   * construction.
   */
  public final PeopleStickerStyle style;
  /**
   * Holds the laid-out label for every style; its callback is this object, so its invalidations
   * reach whatever hosts the sticker.
   */
  public final TextDrawable textDrawable;

  /**
   * Reused by draw on every face-pile frame instead of being allocated per frame.
   */
  private final Paint backgroundPaint;
  private final RectF backgroundRect;

  /**
   * Set from the constructor's textSize argument and passed to TextFitter as its last limit.
   */
  private final int maxHeight;
  private final int maxWidth;

  public final Resources resources;
  public final boolean invisible;
  private final TextPaint textPaint;
  /**
   * Intrinsic size, filled in by the constructor branch or by buildFacePile; both stay 0 for a
   * style no case matches.
   */
  public int width, height;
  private final Rect textBounds = new Rect();
  /**
   * Stays null except in the face-pile style, which is why setAlpha and setColorFilter check it;
   * draw reads it only in that style.
   */
  private Drawable facePile;

  public ContextualStickerDrawable (PeopleStickerStyle style, Context context, int textSize, PeopleStickerData model)
  {
    this.style = style;
    this.context = context;
    resources = context.getResources();
    // Screen width less 40 dp, e.g. a 1080 px screen at density 3 gives 1080 - 120 = 960 px.
    maxWidth = ViewUtils.getScreenWidth(context) - Math.round(ViewUtils.dpToPx(context, 40));
    maxHeight = textSize;
    this.model = model;
    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setTypeface(FontProvider.getTypeface(context.getResources()));
    // True only for the INVISIBLE style.
    invisible = (this.style == PeopleStickerStyle.INVISIBLE);
    backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundRect = new RectF();
    textDrawable = new TextDrawable(this.context, maxWidth);
    textDrawable.setTypeface(FontProvider.getTypeface(context.getResources()));
    textDrawable.setCentered(true);
    // The same padding goes on both axes of the text drawable.
    final float labelPadding = StickerDimens.getPadding(context);
    textDrawable.setPadding(labelPadding, labelPadding);
    // Lets redraw requests from the text drawable pass through invalidateDrawable to this
    // sticker's host.
    textDrawable.setCallback(this);

    final Drawable newListDrawable;
    final float targetWidth;
    switch (this.style)
    {
      case NEW_LIST:
        final SpannableStringBuilder text = createLabel(this, resources.getString(R.string.friends_sticker_new_list));
        final int[] gradientColors = StickerDimens.getGradientColors(this.context);
        // The icon is tinted with the first two gradient colors, matching the label's gradient.
        newListDrawable = ColorStateListHelper.getTintedDrawable(this.context, R.drawable.new_list, gradientColors[0], gradientColors[1]);
        targetWidth = StickerDimens.getMaxTextSize(this.context);
        newListDrawable.setBounds(
            0,
            0,
            (int) ((targetWidth / newListDrawable.getIntrinsicWidth()) * newListDrawable.getIntrinsicWidth()),
            (int) targetWidth
        );
        // DynamicDrawableSpan measures and draws the icon from its bounds, so the icon appears at
        // its intrinsic size.
        newListDrawable.setBounds(new Rect(
            0,
            0,
            newListDrawable.getIntrinsicWidth(),
            newListDrawable.getIntrinsicHeight()
        ));
        // Adds a placeholder character at index 0 for the image span to replace; the label's
        // gradient span is INCLUSIVE_INCLUSIVE, so it widens to cover the placeholder too.
        text.insert(0, " ");
        text.setSpan(new ImageSpan(newListDrawable, DynamicDrawableSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The text is fitted with the placeholder character included in the measured string.
        layoutText(this, text);
        textDrawable.setSpannedText(text);
        width = textDrawable.getIntrinsicWidth();
        height = textDrawable.getIntrinsicHeight();
        // Runs after the intrinsic height is copied, so the trimmed height replaces it.
        measureHeight(this);
        break;
      case VIBRANT:
        final SpannableStringBuilder vibrantText = createVibrantSticker(context, model.title);
        layoutText(this, vibrantText);
        textDrawable.setSpannedText(vibrantText);
        width = textDrawable.getIntrinsicWidth();
        height = textDrawable.getIntrinsicHeight();
        break;
      case VIBRANT_FACEPILE:
        // buildFacePile sets width and height itself, from the text plus the avatar row.
        buildFacePile();
        break;
      case VIBRANT_NO_BACKGROUND:
        SpannableStringBuilder labelText = createLabel(this, model.title);
        layoutText(this, labelText);
        textDrawable.setSpannedText(labelText);
        width = textDrawable.getIntrinsicWidth();
        height = textDrawable.getIntrinsicHeight();
        // Same first-line trimming as NEW_LIST; the other text styles keep the full intrinsic
        // height.
        measureHeight(this);
        break;
      case SUBTLE:
        final SpannableStringBuilder subtleText = createSubtleSticker(context, model.title);
        layoutText(this, subtleText);
        textDrawable.setSpannedText(subtleText);
        width = textDrawable.getIntrinsicWidth();
        height = textDrawable.getIntrinsicHeight();
        break;
      case INVISIBLE:
        final SpannableStringBuilder invisibleText = createInvisibleSticker(context, model.title);
        layoutText(this, invisibleText);
        textDrawable.setSpannedText(invisibleText);
        width = textDrawable.getIntrinsicWidth();
        height = textDrawable.getIntrinsicHeight();
        break;
    }
  }

  // Trims the height to the span from the first line's ascent to its baseline
  public static void measureHeight (ContextualStickerDrawable label)
  {
    final TextDrawable textDrawable = label.textDrawable;
    // With no text the height copied from the intrinsic size is left unchanged.
    if (textDrawable.isEmpty())
    {
      return;
    }
    final TextPaint render = textDrawable.textPaint;
    final String text = textDrawable.text.toString();
    render.getTextBounds(text, 0, text.length(), label.textBounds);
    final Layout layout = textDrawable.layout;
    final int lineTop = layout.getLineTop(0);
    final int lineBaseline = layout.getLineBaseline(0);
    // Baseline minus line top leaves out the descent and every later line; e.g. line top 0 and
    // baseline 42 give a height of 42 even when the layout is 55 px tall.
    final int textHeight = lineBaseline - lineTop;

    label.height = textHeight;
  }

  /**
   * Gets a text size from TextFitter and sets it on the shared TextDrawable. It passes the plain
   * characters of text, the screen-derived maxWidth, the contextual_sticker_min_text_size
   * dimension and maxHeight. Every caller runs it before setSpannedText and before reading the
   * intrinsic size.
   */
  public static void layoutText (ContextualStickerDrawable c, Spannable text)
  {
    final float textSize = TextFitter.fitText(
        text.toString(),
        c.textPaint,
        Layout.Alignment.ALIGN_CENTER,
        c.maxWidth,
        1,
        c.context.getResources()
            .getDimensionPixelSize(R.dimen.contextual_sticker_min_text_size),
        c.maxHeight
    );
    c.textDrawable.setTextSize(textSize);
  }

  /**
   * Appends a face-pile sticker sized by StickerDimens.getTextSize, or adds nothing when the model
   * reports empty. The list is raw, so the compiler accepts it with any element type.
   */
  public static void addFacePileSticker (Context context, List stickers, PeopleStickerData model)
  {
    if (model.isEmpty())
    {
      return;
    }
    stickers.add(new ContextualStickerDrawable(
        PeopleStickerStyle.VIBRANT_FACEPILE,
        context,
        StickerDimens.getTextSize(context),
        model
    ));
  }

  /**
   * Uppercases text and covers all of it with a gradient foreground span built from the
   * StickerDimens colors and positions; tag only supplies the Context.
   */
  public static SpannableStringBuilder createLabel (ContextualStickerDrawable tag, String text)
  {
    final String upperCase = text.toUpperCase();
    final SpannableStringBuilder labelVibrantWithoutBackground = new SpannableStringBuilder(upperCase);

    final ForegroundColorSpanHolder backgroundSpan = new ForegroundColorSpanHolder(
        StickerDimens.getGradientColors(tag.context),
        StickerDimens.getGradientPositions()
    );

    // INCLUSIVE_INCLUSIVE lets characters inserted later at either end take the gradient, as the
    // NEW_LIST icon placeholder does.
    labelVibrantWithoutBackground.setSpan(backgroundSpan, 0, labelVibrantWithoutBackground.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return labelVibrantWithoutBackground;
  }

  /**
   * Builds the invisible-style label: uppercase text on a padded background at half the alpha of
   * sticker_subtle_light_background, outlined with a dashed stroke. The text takes the same
   * half-alpha white as the stroke.
   */
  private static SpannableStringBuilder createInvisibleSticker (Context context, String title)
  {
    final String upperCase = title.toUpperCase();
    final SpannableStringBuilder labelInvisible = new SpannableStringBuilder(upperCase);

    final int horizontal = StickerDimens.getCornerRadius(context);
    final int vertical = StickerDimens.getPadding(context);

    final int backgroundColor = ColorResolver.getColor(context, R.color.sticker_subtle_light_background);
    // Halves only the alpha channel, e.g. alpha 255 * 0.5 = 127.5 rounds to 128, while red, green
    // and blue are kept.
    final int halfAlphaBackgroundColor = Color.argb(
        Math.round(Color.alpha(backgroundColor) * 0.5f),
        Color.red(backgroundColor),
        Color.green(backgroundColor),
        Color.blue(backgroundColor)
    );
    final PaddedBackgroundSpan backgroundSpan = new PaddedBackgroundSpan(halfAlphaBackgroundColor, horizontal, vertical);

    // White at alpha round(127.5) = 128; it serves as both the outline color and the text color.
    final int stroke = Color.argb(Math.round(255 / 2f), 255, 255, 255);
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setColor(stroke);
    strokePaint.setStrokeWidth(ViewUtils.dpToPx(context, 2));
    final float pathEffect = ViewUtils.dpToPx(context, 10);
    // Dashes and gaps are both 10 dp long, starting at phase 0.
    final DashPathEffect dashPathEffect = new DashPathEffect(new float[]{pathEffect, pathEffect}, 0);
    strokePaint.setPathEffect(dashPathEffect);
    // The span's backgroundColor field takes the dashed stroke Paint, not the fill color passed to
    // its constructor.
    backgroundSpan.backgroundColor = strokePaint;

    labelInvisible.setSpan(backgroundSpan, 0, labelInvisible.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    labelInvisible.setSpan(new ForegroundColorSpan(stroke), 0, labelInvisible.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return labelInvisible;
  }

  /**
   * Builds opaque white uppercase text over a full-alpha sticker_subtle_light_background span. It
   * passes the corner-radius dimension, then the padding dimension, as the span's second and third
   * arguments.
   */
  private static SpannableStringBuilder createSubtleSticker (Context context, String title)
  {
    final String upperCase = title.toUpperCase();
    SpannableStringBuilder labeSubtle = new SpannableStringBuilder(upperCase);

    final int vertical = StickerDimens.getCornerRadius(context);
    final int horizontal = StickerDimens.getPadding(context);

    final PaddedBackgroundSpan backgroundSpan = new PaddedBackgroundSpan(ColorResolver.getColor(context, R.color.sticker_subtle_light_background), vertical, horizontal);
    labeSubtle.setSpan(backgroundSpan, 0, labeSubtle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    labeSubtle.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, labeSubtle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return labeSubtle;
  }

  /**
   * Builds uppercase text on a RoundedBackgroundSpan covering the whole string. The span gets
   * opaque white, the corner radius, the padding and the gradient colors and positions.
   */
  private static SpannableStringBuilder createVibrantSticker (Context context, String title)
  {
    final int padding = StickerDimens.getPadding(context);
    final int cornerRadius = StickerDimens.getCornerRadius(context);
    final String upperCase = title.toUpperCase();
    final SpannableStringBuilder labelVibrantWithBackground = new SpannableStringBuilder(upperCase);

    final RoundedBackgroundSpan backgroundSpan = new RoundedBackgroundSpan(
        0xFFFFFFFF,
        cornerRadius,
        padding,
        StickerDimens.getGradientColors(context),
        StickerDimens.getGradientPositions()
    );

    labelVibrantWithBackground.setSpan(backgroundSpan, 0, labelVibrantWithBackground.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    return labelVibrantWithBackground;
  }

  @Override
  public final int getOpacity ()
  {
    // TRANSLUCENT because the sticker leaves transparent areas around its text or card.
    return PixelFormat.TRANSLUCENT;
  }

  /**
   * Does nothing; the sticker keeps whatever it built at construction.
   */
  @Override
  public final void onStickerChanged (UserSession model)
  {
  }

  /**
   * Lays out the uppercase gradient title, then builds an AvatarDrawable for each chosen user plus
   * a "+N" badge for the rest, in a horizontal stack. Width and height are set to cover both. It
   * runs from the constructor and again from onLoadingChanged, each time shuffling again and
   * replacing facePile.
   */
  private void buildFacePile ()
  {
    final String title = model.title.toUpperCase();
    final Spannable text = new SpannableStringBuilder(title);

    final ForegroundColorSpanHolder gradientSpan = new ForegroundColorSpanHolder(
        StickerDimens.getGradientColors(context),
        StickerDimens.getGradientPositions()
    );

    text.setSpan(
        gradientSpan,
        0,
        text.length(),
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    );

    layoutText(this, text);
    textDrawable.setSpannedText(text);

    final List<String> userIds = new ArrayList<>();
    final List<User> members = model.users;
    // A null user list is treated as empty.
    for (User u : members == null ? Collections.<User>emptyList() : members)
    {
      userIds.add(u.getName());
    }

    final int textWidth = textDrawable.getIntrinsicWidth();
    final int borderWidth = Math.round(ViewUtils.dpToPx(context, 2));
    final int avatarSize = Math.round(ViewUtils.dpToPx(context, 50));
    // The floor is 5 avatars. E.g. with avatarSize 150 px and textWidth 900, 900 / 112.5 - 2 = 6;
    // textWidth 300 gives 0.67, which the floor raises to 5.
    final int maxAvatarCount = (int) Math.max(textWidth / (0.75f * avatarSize) - 2, 5);

    // Shuffles the model's own list so a random subset of avatars is shown
    List<User> subUsers = model.users;
    if (subUsers == null)
    {
      subUsers = Collections.emptyList();
    }
    Collections.shuffle(subUsers);

    // E.g. 8 users and a limit of 5 give 5 avatars and countRemoved 3; with 3 users countRemoved
    // is 0 and no badge is added.
    final int avatarCount = Math.min(subUsers.size(), maxAvatarCount);
    final int countRemoved = subUsers.size() - avatarCount;

    final List<String> subIds = new ArrayList<>();
    for (int i = 0; i < avatarCount; i++)
    {
      subIds.add(subUsers.get(i).getName());
    }

    final List<Drawable> avatars = new ArrayList<>();
    for (int i = 0; i < subIds.size(); i++)
    {
      // Each avatar is keyed by the user's name, 50 dp square with a 2 dp border.
      final AvatarDrawable avatarDrawable = new AvatarDrawable(avatarSize, borderWidth, 0, 0, subIds.get(i));
      avatars.add(avatarDrawable);
    }

    if (countRemoved > 0)
    {
      // A single entry with an empty state set matches every state, so the badge color is grey_2
      // in all states.
      final ColorStateList c = new ColorStateList(
          new int[][]
              {
                  {}
              },
          new int[]
              {
                  ColorResolver.getColor(context, R.color.grey_2),
              }
      );

      final CountBadgeDrawable countBadge = new CountBadgeDrawable(
          countRemoved,
          c,
          0,
          avatarSize / 2f,
          avatarSize / 2.75f,
          ColorResolver.getColor(context, R.color.grey_5),
          0,
          "+"
      );

      // The badge gets the same square as an avatar and is added last, so it ends the row.
      countBadge.setBounds(0, 0, avatarSize, avatarSize);
      avatars.add(countBadge);
    }

    final AvatarStackDrawable avatarStack = new AvatarStackDrawable(context, avatars, avatarSize, 0.25f, true, Orientation.HORIZONTAL);
    // Invalidations from the stack, such as avatar images arriving, reach this sticker's host
    // through invalidateDrawable.
    avatarStack.setCallback(this);
    final int padding = StickerDimens.getPadding(context);
    // Adds padding on both sides and once vertically, e.g. a 400 x 150 stack with padding 12 gets
    // 424 x 162 bounds.
    avatarStack.setBounds(new Rect(0, 0, Math.round(avatarStack.getIntrinsicWidth() + padding * 2f), Math.round(avatarStack.getIntrinsicHeight() + padding)));
    facePile = avatarStack;
    // E.g. text 300 x 60 and a 424 x 162 pile give width 424 and height 60 + 162 = 222.
    width = Math.round(Math.max(textDrawable.getIntrinsicWidth(), facePile.getBounds().width()));
    height = Math.round(textDrawable.getIntrinsicHeight() + facePile.getBounds().height());
  }

  /**
   * When loading ends, a face-pile sticker rebuilds its text, avatars and size from the model;
   * loading starts and all other styles are ignored.
   */
  @Override
  public final void onLoadingChanged (boolean loading)
  {
    if (!loading && style == PeopleStickerStyle.VIBRANT_FACEPILE)
    {
      buildFacePile();
    }
  }

  @Override
  public final void draw (@NonNull Canvas canvas)
  {
    final Rect bounds = getBounds();
    canvas.save();
    // Children are drawn relative to the bounds' top-left corner; the outer save and restore undo
    // this translation.
    canvas.translate(bounds.left, bounds.top);
    switch (style)
    {
      case NEW_LIST:
      case VIBRANT:
      case VIBRANT_NO_BACKGROUND:
      case SUBTLE:
      case INVISIBLE:
        textDrawable.draw(canvas);
        break;
      case VIBRANT_FACEPILE:
        // The white card fills the full bounds with the StickerDimens corner radius.
        backgroundPaint.setColor(0xFFFFFFFF);
        backgroundRect.set(0, 0, bounds.width(), bounds.height());
        final float cornerRadius = StickerDimens.getCornerRadius(context);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);
        canvas.save();
        // Centers the text horizontally, e.g. bounds 424 wide and text 300 wide give x = 212 - 150
        // = 62.
        canvas.translate(bounds.width() / 2f - textDrawable.getIntrinsicWidth() / 2f, 0);
        textDrawable.draw(canvas);
        canvas.restore();
        canvas.save();
        final int padding = StickerDimens.getPadding(context);
        // The pile's bounds include the padding on both sides, so adding padding back centers the
        // stack itself. E.g. with bounds 424, pile 424 and padding 12, x is 12; y sits just under
        // the text.
        canvas.translate(bounds.width() / 2f - facePile.getBounds().width() / 2f + padding, textDrawable.getIntrinsicHeight());
        facePile.draw(canvas);
        canvas.restore();
        break;
    }
    canvas.restore();
  }

  @Override
  public final int getIntrinsicHeight ()
  {
    return height;
  }

  @Override
  public final int getIntrinsicWidth ()
  {
    return width;
  }

  /**
   * Passes redraw requests from the text drawable and avatar stack up to this drawable's own
   * callback.
   */
  @Override
  public final void invalidateDrawable (@NonNull Drawable who)
  {
    invalidateSelf();
  }

  @Override
  public final void scheduleDrawable (@NonNull Drawable who, @NonNull Runnable what, long when)
  {
    // Passes animation scheduling from child drawables on to this drawable's host.
    scheduleSelf(what, when);
  }

  @Override
  public final void setAlpha (int alpha)
  {
    // Forwards alpha to the text and, when present, the face pile, then redraws.
    textDrawable.setAlpha(alpha);
    if (facePile != null)
    {
      facePile.setAlpha(alpha);
    }
    invalidateSelf();
  }

  @Override
  public final void setColorFilter (ColorFilter g)
  {
    // Forwards the filter to the text and, when present, the face pile, then redraws.
    textDrawable.setColorFilter(g);
    if (facePile != null)
    {
      facePile.setColorFilter(g);
    }
    invalidateSelf();
  }

  @Override
  public final void unscheduleDrawable (@NonNull Drawable who, @NonNull Runnable what)
  {
    unscheduleSelf(what);
  }
}
