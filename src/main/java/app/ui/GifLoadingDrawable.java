/*
 * Shows a GIF cell's picture, starting to load the GIF's image as soon as the drawable is built
 * and registering itself as the listener for the result. Until onImageLoaded hands over a bitmap,
 * draw paints a grey track filling the bounds with a thin bar across its middle half. After that,
 * it stretches the bitmap to the bounds. Alpha goes to all three paints, so the placeholder and
 * the image fade alike.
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

// A GIF cell's picture: a loading bar on a grey tile until the GIF's image arrives, then the image.
public final class GifLoadingDrawable extends Drawable implements ImageLoadListener {
    public final UserSession userSession;
    public final String url;
    public final Object placeholder;
    private final int width;
    private final int height;
    private final int strokeWidth;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;

    public GifLoadingDrawable(Context context, UserSession userSession, String url, Object placeholder, float aspectRatio, int strokeWidth, int minWidth, int height, int trackColor, int barColor) {
        this.userSession = userSession;
        this.url = url;
        this.placeholder = placeholder;
        this.height = height;
        // The width follows the aspect ratio but never drops below minWidth: with height 100 and
        // minWidth 120, a ratio of 1.5 gives 150 and a ratio of 0.5 gives 50, raised to 120.
        this.width = Math.max(minWidth, Math.round(height * aspectRatio));
        this.strokeWidth = strokeWidth;
        this.trackPaint.setColor(trackColor);
        this.barPaint.setColor(barColor);
        // Loading starts here rather than on first draw, so the request runs even if the cell is
        // never drawn.
        ImageLoader2.instance.load(url).into(this).submit();
    }

    @Override
    public final void onImageLoaded(ImageRequest request, Bitmap bitmap) {
        // invalidateSelf asks the drawable's callback to redraw, and draw then takes the bitmap
        // branch.
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (this.bitmap != null) {
            canvas.drawBitmap(this.bitmap, null, bounds, this.bitmapPaint);
            return;
        }
        canvas.drawRect(bounds, this.trackPaint);
        // The bar is centred vertically; float division keeps an odd stroke exact, so a stroke of
        // 5 starts 2.5 px above the centre.
        float barTop = bounds.centerY() - this.strokeWidth / 2.0f;
        // The bar covers the middle half of the width: for bounds 200 wide it runs from left + 50
        // to right - 50.
        canvas.drawRect(bounds.left + bounds.width() / 4.0f, barTop, bounds.right - bounds.width() / 4.0f, barTop + this.strokeWidth, this.barPaint);
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.height;
    }

    @Override
    public final void setAlpha(int alpha) {
        this.bitmapPaint.setAlpha(alpha);
        this.trackPaint.setAlpha(alpha);
        this.barPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // The colour filter reaches only the bitmap paint, so the placeholder colours are drawn
        // unfiltered.
        this.bitmapPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent because setAlpha can make every paint partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
