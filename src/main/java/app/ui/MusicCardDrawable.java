/*
 * Draws a horizontal music card: a rounded rectangle in the style's background color, square album
 * art on the left, and a one-line title above a one-line subtitle to its right. The constructor
 * fixes every dimension and the intrinsic size. When the track has a thumbnail URL it starts an
 * asynchronous art load; otherwise it uses the default art at once. onArtLoaded or onArtLoadFailed
 * later supplies albumArt, and until then draw leaves the art slot empty. The static
 * createAlbumArt is shared with MusicStickerDrawable.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import info.greensoft.igplus.R;

public final class MusicCardDrawable extends Drawable implements ImageLoadListener, Drawable.Callback, ArtLoadCallback
{
  /**
   * Scales the bitmap with a matrix so it fills width by height exactly. E.g. a 600 x 400 bitmap
   * into 150 x 150 gives sx 0.25 and sy 0.375, so a non-square bitmap is stretched. The result's
   * bounds start at the origin.
   */
  public static RoundedBitmapDrawable createAlbumArt (Bitmap bitmap, float cornerRadius, int width, int height)
  {
    final float sx = width / (float) bitmap.getWidth();
    final float sy = height / (float) bitmap.getHeight();
    final Matrix matrix = new Matrix();
    matrix.setScale(sx, sy);

    final RoundedBitmapDrawable bitmapDrawable = new RoundedBitmapDrawable(
        bitmap,
        cornerRadius,
        matrix
    );
    bitmapDrawable.setBounds(0, 0, width, height);
    return bitmapDrawable;
  }

  private static final CharSequence ELLIPSIS = "\u2026";
  private final Context context;

  private final int height;

  @NonNull
  private final MusicTrackModel model;

  /**
   * One radius serves for both the card and the art background.
   */
  private final int cornerRadius;
  private final Paint cardPaint;

  private final int artSize;
  private final int artPadding;
  private final int textHorizontalPadding;
  private final int titleSubtitleGap;
  private final Paint artBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF cardRect;

  private final TextDrawable titleDrawable;
  private final TextDrawable subtitleDrawable;
  private RoundedBitmapDrawable albumArt;
  private final int width;
  private final RectF artRect = new RectF();
  /**
   * WHITE means no art background; showDefaultArt replaces it with a half-transparent black that
   * draw paints behind the default art.
   */
  private int backgroundColor = Color.WHITE;

  public MusicCardDrawable (Context context, @NonNull MusicTrackModel model, MusicCardStyle style)
  {
    super();
    this.context = context;
    this.model = model;

    final Resources resources = context.getResources();
    cornerRadius = resources.getDimensionPixelSize(R.dimen.music_sticker_corner_radius);
    cardPaint = new Paint();
    int bgColor = ColorResolver.getColor(this.context, style.backgroundColorRes);
    cardPaint.setColor(bgColor);

    artSize = resources.getDimensionPixelSize(R.dimen.music_sticker_album_art_size);
    artPadding = resources.getDimensionPixelSize(R.dimen.music_sticker_album_art_padding);
    textHorizontalPadding = resources.getDimensionPixelSize(R.dimen.music_sticker_text_horizontal_padding);
    titleSubtitleGap = resources.getDimensionPixelSize(R.dimen.music_sticker_title_subtitle_gap);

    final String artUrl = model.thumbnailUrl;
    if (!TextUtils.isEmpty(artUrl))
    {
      // This object is the listener, so the result arrives through onArtLoaded or onArtLoadFailed.
      ImageLoader2.instance.load(artUrl).listener(this).start();
    }
    else
    {
      showDefaultArt();
    }

    final int textColor = ColorResolver.getColor(this.context, style.textColorRes);

    final int textMaxWidth = resources.getDimensionPixelSize(R.dimen.music_sticker_text_max_width);
    titleDrawable = new TextDrawable(this.context, textMaxWidth);
    titleDrawable.setCallback(this);
    titleDrawable.setText(model.title);
    final int textSize = resources.getDimensionPixelSize(R.dimen.music_sticker_text_font_size);
    titleDrawable.setTextSize(textSize);
    titleDrawable.setTextColor(textColor);
    titleDrawable.setTypefaceStyle(Typeface.SANS_SERIF, Typeface.BOLD);
    // The title is cut to one line ending in the ellipsis character; the subtitle below does the
    // same.
    titleDrawable.setEllipsize(1, ELLIPSIS);

    subtitleDrawable = new TextDrawable(this.context, textMaxWidth);
    subtitleDrawable.setCallback(this);
    subtitleDrawable.setText(model.subtitle);
    subtitleDrawable.setTextSize(resources.getDimensionPixelSize(R.dimen.music_sticker_text_font_size));
    subtitleDrawable.setTextColor(textColor);
    subtitleDrawable.setTypefaceStyle(Typeface.SANS_SERIF, Typeface.NORMAL);
    subtitleDrawable.setEllipsize(1, ELLIPSIS);

    // Text width is capped at textMaxWidth. E.g. art padding 8, art 48, text padding 12 and text
    // 200 give 8 + 48 + 12 + 200 + 12 = 280.
    final int widestTextDrawable = Math.min(Math.max(titleDrawable.getIntrinsicWidth(), subtitleDrawable.getIntrinsicWidth()), textMaxWidth);
    width = artPadding + artSize + textHorizontalPadding + widestTextDrawable + textHorizontalPadding;
    height = resources.getDimensionPixelSize(R.dimen.music_sticker_height);
    cardRect = new RectF(0, 0, width, height);
  }

  private void showDefaultArt ()
  {
    backgroundColor = ColorResolver.getColor(context, R.color.black_50_transparent);
    // The default art resource must be a BitmapDrawable, or the cast throws.
    Bitmap bitmap = ((BitmapDrawable) ColorResolver.getDrawable(context, R.drawable.music_album_art_default)).getBitmap();
    albumArt = createAlbumArt(bitmap, cornerRadius, artSize, artSize);
    albumArt.setCallback(MusicCardDrawable.this);
    // When called from the constructor no callback is set yet, so this has no effect; after a
    // failed load it asks the host to redraw.
    invalidateSelf();
  }

  @Override
  public final void onArtLoadFailed (@NonNull ImageRequest imageRequest)
  {
    showDefaultArt();
  }

  @Override
  public final void onArtProgress (@NonNull ImageRequest imageRequest, int readSoFar)
  {
  }

  @Override
  public final void onArtLoaded (@NonNull ImageRequest imageRequest, @NonNull Bitmap artMap)
  {
    // Replaces any art shown so far; backgroundColor is left as it was.
    albumArt = createAlbumArt(artMap, cornerRadius, artSize, artSize);
    albumArt.setCallback(MusicCardDrawable.this);
    invalidateSelf();
  }

  @Override
  public final int getOpacity ()
  {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public final void draw (@NonNull Canvas canvas)
  {
    canvas.save();

    final Rect bounds = getBounds();
    canvas.translate(bounds.left, bounds.top);

    // cardRect starts at the origin because the canvas is already translated to the bounds.
    canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, cardPaint);

    if (albumArt != null)
    {
      canvas.save();
      canvas.translate(artPadding, artPadding);
      // Only the default art gets the colored background behind it.
      if (backgroundColor != Color.WHITE)
      {
        artBackgroundPaint.setColor(backgroundColor);
        artRect.set(albumArt.getBounds());
        canvas.drawRoundRect(artRect, cornerRadius, cornerRadius, artBackgroundPaint);
      }
      albumArt.draw(canvas);
      canvas.restore();
    }

    canvas.save();
    // Centers the text block vertically, e.g. height 64, title 20, gap 4 and subtitle 20 give y =
    // (64 - 44) / 2 = 10.
    canvas.translate(artPadding + artSize + textHorizontalPadding, (height - (titleDrawable.getIntrinsicHeight() + titleSubtitleGap + subtitleDrawable.getIntrinsicHeight())) / 2f);
    titleDrawable.draw(canvas);
    // Moves down by the title height plus the gap to place the subtitle under the title.
    canvas.translate(0, titleDrawable.getIntrinsicHeight() + titleSubtitleGap);
    subtitleDrawable.draw(canvas);
    canvas.restore();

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

  @Override
  public final void invalidateDrawable (@NonNull Drawable who)
  {
    invalidateSelf();
  }

  @NonNull
  @Override
  public final MusicTrackModel getModel ()
  {
    return model;
  }

  @Override
  public final void scheduleDrawable (@NonNull Drawable who, @NonNull Runnable what, long when)
  {
    scheduleSelf(what, when);
  }

  @Override
  public final void setAlpha (int alpha)
  {
    // Children are mutated first, so alpha changes stay on this card's copies rather than shared
    // drawable state.
    cardPaint.setAlpha(alpha);
    if (albumArt != null)
    {
      albumArt.mutate().setAlpha(alpha);
    }
    titleDrawable.mutate().setAlpha(alpha);
    subtitleDrawable.mutate().setAlpha(alpha);
    invalidateSelf();
  }

  @Override
  public final void setColorFilter (ColorFilter g)
  {
    // Same as setAlpha: the filter goes to the card paint and to the mutated art and text
    // drawables.
    cardPaint.setColorFilter(g);
    if (albumArt != null)
    {
      albumArt.mutate().setColorFilter(g);
    }
    titleDrawable.mutate().setColorFilter(g);
    subtitleDrawable.mutate().setColorFilter(g);
    invalidateSelf();
  }

  @Override
  public final void unscheduleDrawable (@NonNull Drawable who, @NonNull Runnable what)
  {
    unscheduleSelf(what);
  }
}
