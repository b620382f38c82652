/*
 * Draws a vertical music sticker as wide as the album art: a loading spinner or the art in a
 * square at the top, with the title and subtitle below, each up to two lines and centered. The
 * constructor starts an asynchronous art load or falls back to the default art at once, then fixes
 * width and height from the measured text. When art arrives or fails to load, albumArt is set,
 * which ends isLoading. Registered DrawableAnimationCallback listeners are then notified before
 * the drawable invalidates. While loading, draw advances the spinner from the time elapsed since
 * construction.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import info.greensoft.igplus.R;

import java.util.concurrent.CopyOnWriteArraySet;

// Music sticker with the album art on top and the title and subtitle centered below it
public final class MusicStickerDrawable extends Drawable
    implements AnimatedStickerDrawable,
    ImageLoadListener, Drawable.Callback,
    ArtLoadCallback
{
  private static final CharSequence ELLIPSIS = "\u2026";
  private final Context context;
  private final MusicTrackModel model;

  // Size of the square art asset
  private final int artSize;
  private final RectF artRect = new RectF();

  // The art may be drawn over a colored background, rounded with a corner radius
  private final int cornerRadius;
  private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  // Spacing between the art and the title
  private final int verticalPadding;

  // Spacing between the title and the subtitle
  private final int titleSubtitleGap;

  // Intrinsic width and height
  private final int width, height;

  /**
   * Iteration in notifyListeners runs over a snapshot, so listeners can add or remove themselves
   * during a callback; a listener added twice is kept once.
   */
  private final CopyOnWriteArraySet<DrawableAnimationCallback> listeners = new CopyOnWriteArraySet<>();
  /**
   * Sized to the art square and drawn in its place while albumArt is null.
   */
  private final LoadingSpinnerDrawable loadingIndicator;
  private RoundedBitmapDrawable albumArt;
  private final TextDrawable titleDrawable;
  private final TextDrawable subtitleDrawable;
  /**
   * Captured at construction; the spinner's progress is measured from this moment.
   */
  private final long startTime = SystemClock.elapsedRealtime();
  /**
   * WHITE means no background behind the art; showDefaultArt swaps in a half-transparent black.
   */
  private int backgroundColor = Color.WHITE;

  public MusicStickerDrawable (Context context, MusicTrackModel model)
  {
    super();
    this.context = context;
    this.model = model;

    Resources resources = this.context.getResources();
    artSize = resources.getDimensionPixelSize(R.dimen.album_music_sticker_album_art_size);
    cornerRadius = this.context.getResources().getDimensionPixelSize(R.dimen.music_sticker_corner_radius);
    verticalPadding = resources.getDimensionPixelSize(R.dimen.album_music_sticker_text_vertical_padding);
    titleSubtitleGap = resources.getDimensionPixelSize(R.dimen.music_sticker_title_subtitle_gap);

    loadingIndicator = GifDrawableFactory.createSpinner(context, 0.3f);
    loadingIndicator.setBounds(0, 0, artSize, artSize);
    loadingIndicator.setCallback(this);

    if (!TextUtils.isEmpty(this.model.artUrl))
    {
      ImageLoader2.instance.load(this.model.artUrl).listener(this).start();
    }
    else
    {
      // In this constructor path notifyListeners runs while the set is still empty.
      showDefaultArt();
    }

    titleDrawable = new TextDrawable(this.context, artSize);
    titleDrawable.setCallback(this);
    titleDrawable.setText(this.model.title);
    int fontSize = resources.getDimensionPixelSize(R.dimen.music_sticker_text_font_size);
    titleDrawable.setTextSize(fontSize);
    int white = ColorResolver.getColor(this.context, R.color.white);
    titleDrawable.setTextColor(white);
    titleDrawable.setTypefaceStyle(Typeface.SANS_SERIF, Typeface.BOLD);
    // The title wraps to at most two lines within artSize, ending in the ellipsis character.
    titleDrawable.setEllipsize(2, ELLIPSIS);

    subtitleDrawable = new TextDrawable(this.context, artSize);
    subtitleDrawable.setCallback(this);
    subtitleDrawable.setText(this.model.subtitle);
    subtitleDrawable.setTextSize(resources.getDimensionPixelSize(R.dimen.music_sticker_text_font_size));
    int grey1 = ColorResolver.getColor(this.context, R.color.grey_1);
    subtitleDrawable.setTextColor(grey1);
    subtitleDrawable.setTypefaceStyle(Typeface.SANS_SERIF, Typeface.NORMAL);
    subtitleDrawable.setEllipsize(2, ELLIPSIS);

    width = artSize;
    // E.g. artSize 200, padding 12, title 40, gap 4 and subtitle 20 give 200 + 12 + 40 + 4 + 20 +
    // 12 = 288.
    height = (width + verticalPadding + this.titleDrawable.getIntrinsicHeight() + titleSubtitleGap + subtitleDrawable.getIntrinsicHeight() + verticalPadding);
  }

  /**
   * Listeners hear of the change first, then the host is asked to redraw.
   */
  private void notifyListeners ()
  {
    for (DrawableAnimationCallback musicAnimationCallback : listeners)
    {
      musicAnimationCallback.onAnimationChanged();
    }
    invalidateSelf();

  }

  private void showDefaultArt ()
  {
    backgroundColor = ColorResolver.getColor(context, R.color.black_50_transparent);
    // The default art resource must be a BitmapDrawable, or the cast throws.
    Bitmap bitmap = ((BitmapDrawable) ColorResolver.getDrawable(context, R.drawable.music_album_art_default)).getBitmap();
    albumArt = MusicCardDrawable.createAlbumArt(bitmap, cornerRadius, artSize, artSize);
    albumArt.setCallback(MusicStickerDrawable.this);
    notifyListeners();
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
    // From here isLoading returns false and draw switches from the spinner to the art.
    albumArt = MusicCardDrawable.createAlbumArt(artMap, cornerRadius, artSize, artSize);
    albumArt.setCallback(MusicStickerDrawable.this);
    notifyListeners();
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

    Rect bounds = getBounds();
    canvas.translate(bounds.left, bounds.top);

    if (isLoading())
    {
      final long elapsed = SystemClock.elapsedRealtime() - startTime;
      final float frameProgress = elapsed / 1000f;
      // E.g. 400 ms since construction gives 0.4; past one second the value stays at 1 until art
      // arrives.
      final float maxFrameProgress = Math.min(frameProgress, 1);
      loadingIndicator.setProgress(maxFrameProgress);
      loadingIndicator.draw(canvas);
    }
    else
    {
      // Once loaded, draw the album art over its optional background
      if (backgroundColor != Color.WHITE)
      {
        backgroundPaint.setColor(backgroundColor);
        // The art's bounds are (0, 0, artSize, artSize), so the background exactly covers the art
        // square.
        artRect.set(albumArt.getBounds());
        canvas.drawRoundRect(artRect, cornerRadius, cornerRadius, backgroundPaint);
      }
      albumArt.draw(canvas);
    }

    // The title and subtitle:
    canvas.save();
    // Text starts below the art square plus the vertical padding.
    canvas.translate(0, artSize + verticalPadding);

    canvas.save();
    // Centers the title horizontally, e.g. width 200 and title 160 give x = 20.
    canvas.translate((width - titleDrawable.getIntrinsicWidth()) / 2f, 0);
    titleDrawable.draw(canvas);
    canvas.restore();

    canvas.save();
    // The subtitle is centered by its own width and sits the title height plus the gap further
    // down.
    canvas.translate((width - subtitleDrawable.getIntrinsicWidth()) / 2f, titleDrawable.getIntrinsicHeight() + titleSubtitleGap);
    subtitleDrawable.draw(canvas);
    canvas.restore();

    canvas.restore();

    canvas.restore();
  }

  @Override
  public final boolean isLoading ()
  {
    // Nothing clears albumArt once set, so loading ends permanently after the first art or
    // fallback.
    return albumArt == null;
  }

  @Override
  public final void addListener (@NonNull DrawableAnimationCallback listener)
  {
    // Listeners registered here are told through onAnimationChanged when the art state changes.
    listeners.add(listener);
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

  @Override
  public final void removeListener (@NonNull DrawableAnimationCallback listener)
  {
    listeners.remove(listener);
  }

  @NonNull
  @Override
  public final MusicTrackModel getModel ()
  {
    return model;
  }

  @Override
  public final void clearListeners ()
  {
    // Drops every registered listener at once.
    listeners.clear();
  }

  @Override
  public final void scheduleDrawable (@NonNull Drawable who, @NonNull Runnable what, long when)
  {
    scheduleSelf(what, when);
  }

  @Override
  public final void setAlpha (int alpha)
  {
    // Alpha reaches the art, when present, and the mutated text drawables; the spinner is left
    // unchanged.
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
    // The filter reaches the art, when present, and the mutated text drawables; the spinner is
    // left unchanged.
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
