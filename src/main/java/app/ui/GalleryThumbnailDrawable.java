/*
 * Shows a loading spinner until a gallery medium arrives as a bitmap, then draws that bitmap with
 * rounded corners. The constructor starts the load by handing a MediumLoadTask to
 * ThreadUtil.execute. When onImageLoaded delivers the bitmap, it builds the rounded drawable,
 * applies the alpha and color filter stored so far, notifies the listeners and invalidates. Until
 * then, isLoading stays true and draw and the intrinsic-size methods use the spinner. The
 * spinner's redraw and scheduling requests come back through the Drawable.Callback methods and are
 * forwarded to this drawable's own callback.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.dalnera.common.gallery.Medium;

import info.greensoft.igplus.R;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A {@link Drawable} that loads and displays a medium from the gallery.
 */
public final class GalleryThumbnailDrawable
        extends Drawable
        implements AnimatedStickerDrawable, ImageLoadListener, Drawable.Callback {

    /**
     * Fixed at construction to 60% of the screen width and 50% of the screen height, so a
     * 1080-pixel-wide screen gives a width of 648; the intrinsic-size methods do not use these
     * values.
     */
    public final int width;
    public final int height;

    /**
     * Copy-on-write, so listeners can be added or removed while onImageLoaded iterates; adding the
     * same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<DrawableAnimationCallback> listeners
            = new CopyOnWriteArraySet<DrawableAnimationCallback>();
    private final LoadingSpinnerDrawable spinner;
    private final long startTime;
    private final int cornerRadius;
    /**
     * Alpha and color filter are kept here because the rounded drawable may not exist yet;
     * onImageLoaded applies them when it creates it.
     */
    private int alpha = 255;
    private ColorFilter colorFilter;
    /**
     * Stays null while loading; isLoading depends only on this field.
     */
    private Bitmap bitmap;
    private RoundedBitmapDrawable roundedDrawable;

    /**
     * Creates a new instance of {@link GalleryThumbnailDrawable} that loads a medium.
     * @param context the context
     * @param medium a medium that can be decoded into a bitmap
     */
    public GalleryThumbnailDrawable(Context context, Medium medium) {
        Resources res = context.getResources();
        spinner = GifDrawableFactory.createSpinner(context, 0.65f);
        // Routes the spinner's invalidations and scheduled frames through this object so they
        // reach whatever hosts this drawable.
        spinner.setCallback(this);
        cornerRadius = res.getDimensionPixelSize(R.dimen.gallery_sticker_corner_radius);
        width = Math.round(ViewUtils.getScreenWidth(context) * 0.6f);
        height = Math.round(ViewUtils.getScreenHeight(context) * 0.5f);
        startTime = SystemClock.elapsedRealtime();
        ThreadUtil.execute(
                MainExecutor.get(),
                new MediumLoadTask(this, medium),
                98563904);
    }

    @Override
    public boolean isLoading() {
        return bitmap == null;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Child drawables are bounded at the origin, so this translation places them at this
        // drawable's bounds, and restore undoes it.
        canvas.translate(getBounds().left, getBounds().top);
        if (isLoading()) {
            // Progress ramps from 0 to 1 over 500 ms from construction; for example, 250 ms gives
            // 0.5, and 800 ms is clamped to 1.
            float progress = (float) (SystemClock.elapsedRealtime() - startTime) / 500;
            progress = Math.min(progress, 1f);
            spinner.setProgress(progress);
            spinner.draw(canvas);
        } else {
            roundedDrawable.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.bitmap = bitmap;
        roundedDrawable = new RoundedBitmapDrawable(
                bitmap,
                cornerRadius,
                null);
        // mutate() keeps these changes from reaching other drawables that share its constant
        // state.
        roundedDrawable.mutate().setAlpha(alpha);
        roundedDrawable.mutate().setColorFilter(colorFilter);
        // Bounds are copied here because onBoundsChange may have run before this drawable existed.
        roundedDrawable.setBounds(0, 0, getBounds().width(), getBounds().height());
        for (DrawableAnimationCallback listener : listeners) {
            listener.onLoaded();
        }
        // Triggers a redraw so that draw switches from the spinner to the bitmap.
        invalidateSelf();
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        spinner.setBounds(0, 0, bounds.width(), bounds.height());
        if (roundedDrawable != null) {
            roundedDrawable.setBounds(0, 0, bounds.width(), bounds.height());
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        if (roundedDrawable != null) {
            roundedDrawable.mutate().setAlpha(this.alpha);
        }
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.colorFilter = colorFilter;
        if (roundedDrawable != null) {
            roundedDrawable.mutate().setColorFilter(this.colorFilter);
        }
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // Before loading, this reports the spinner's size, and afterwards the rounded bitmap's
        // size, so the value changes once loading finishes.
        return isLoading() ? spinner.getIntrinsicWidth() : roundedDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return isLoading() ? spinner.getIntrinsicHeight() : roundedDrawable.getIntrinsicHeight();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }

    @Override
    public void addListener(DrawableAnimationCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(DrawableAnimationCallback listener) {
        listeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Start and byte-progress events are ignored; the spinner is driven only by elapsed time in
     * draw.
     */
    @Override
    public void onLoadStart(ImageRequest request) {
    }

    @Override
    public void onLoadProgress(ImageRequest request, int downloadedBytes) {
    }
}
