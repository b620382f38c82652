/*
 * StaticFrameDrawable starts with the frame's ready bitmap, if any, and asks an ImageRequest for
 * the frame's path when one is set. A loaded image replaces the bitmap and redraws the drawable.
 * The intrinsic size comes from the frame's own dimensions when they are positive, otherwise from
 * the bitmap.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// One still image of a sticker, loaded from its frame's asset and drawn into the drawable's bounds.
public final class StaticFrameDrawable extends Drawable implements ImageLoadListener {
    public final Context context;
    public final StickerFrame frame;
    /**
     * Bitmap filtering smooths the image when it is scaled to the bounds.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public StaticFrameDrawable(Context context, StickerFrame frame) {
        this.context = context;
        this.frame = frame;
        this.bitmap = frame.bitmap;
        if (frame.path != null) {
            new ImageRequest(frame.path).setListener(this).submit();
        }
    }

    @Override
    public void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // A frame width of 99.6 gives 100; with no positive width and no bitmap the result is -1,
        // which Drawable treats as no intrinsic size.
        return this.frame.width > 0 ? Math.round(this.frame.width) : this.bitmap != null ? this.bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.frame.height > 0 ? Math.round(this.frame.height) : this.bitmap != null ? this.bitmap.getHeight() : -1;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.bitmap != null) {
            // The null source rectangle draws the whole bitmap, stretched to the bounds; nothing
            // is drawn until a bitmap exists.
            canvas.drawBitmap(this.bitmap, null, getBounds(), this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because a sticker image can have transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
