/*
 * Draws a remote image into a rounded rectangle. setUrl starts a load through ImageLoader2,
 * onImageLoaded installs the bitmap as a shader, and draw paints the placeholder, bitmap and
 * optional overlays inside an inner box. onBoundsChange computes the outer box and the inner box,
 * inset by the ring padding, and rebuilds the gradient shaders. fadeStartTime links the load
 * callback and draw, selecting placeholder only, a timed fade or full opacity.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

/**
 *  Rounded drawable that loads a remote bitmap, with a placeholder, a selection border,
 *  an optional fade-in and optional gradient overlays.
 */
public final class RoundedAvatarDrawable extends Drawable implements ImageLoadListener {
    private final Paint bitmapPaint;
    private Paint borderPaint;
    private final RectF bounds;
    private final float cornerRadius;
    private final Rect destRect;
    private final float inset;
    private Matrix matrix;
    private final float borderWidth;
    /**
     * Gap between the outer box and the inner image box; it is 0 without a ring, so the image then
     * fills the outer box.
     */
    private final float ringPadding;
    private final Paint placeholderPaint;
    private final boolean showBorder;
    private final boolean fadeIn;

    private final Paint bottomOverlayPaint;
    private final Paint topOverlayPaint;
    private final Paint innerStrokePaint;
    private final float strokeWidth;
    private final Rect sourceRect;
    private Bitmap bitmap;
    private BitmapShader bitmapShader;

    private int bottom;
    private int right;
    private int top;
    private int left;
    private int innerTop;
    private int innerLeft;

    private int innerHeight;
    private int innerWidth;
    /**
     * -1 means no bitmap yet (placeholder only), and -2 means the bitmap is drawn fully opaque
     * with no fade. Any other value is the time in milliseconds the bitmap arrived, from which
     * draw computes the fade.
     */
    private long fadeStartTime;
    private String url;
    private int bottomOverlayEndColor;
    /**
     * Time of the last setUrl request, compared in onImageLoaded to decide whether to skip the
     * fade.
     */
    private long loadStartTime;
    private int topOverlayStartColor;
    private int topOverlayEndColor;
    private int bottomOverlayStartColor;

    /**
     * @param context Context
     * @param borderColor Border color, drawn while the drawable is selected
     * @param placeHolderColor Color While Bitmap is loading
     * @param showRing Reserve room for a ring around the image
     * @param showBorder Draw gradient overlays and an inner stroke over the bitmap
     * @param fadeIn Fade in the bitmap when it loads
     */
    public RoundedAvatarDrawable(final Context context, final int borderColor, final int placeHolderColor, final boolean showRing, final boolean showBorder, final boolean fadeIn) {
        super();

        cornerRadius = ViewUtils.getDimen(context, 6);
        inset = ViewUtils.getDimen(context, 0);
        borderWidth = showRing ? ViewUtils.getDimen(context, 3) : 0;
        ringPadding = showRing ? ViewUtils.getDimen(context, 2) : 0;
        this.showBorder = showBorder;
        this.fadeIn = fadeIn;

        bounds = new RectF();
        sourceRect = new Rect();
        destRect = new Rect();
        matrix = new Matrix();

        bottomOverlayEndColor = ColorResolver.getColor(context, R.color.black_60_transparent);
        topOverlayEndColor = ColorResolver.getColor(context, R.color.transparent);
        bottomOverlayStartColor = ColorResolver.getColor(context, R.color.black_20_transparent);
        topOverlayStartColor = ColorResolver.getColor(context, R.color.transparent);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        placeholderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        placeholderPaint.setColor(placeHolderColor);

        bottomOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        topOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        innerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerStrokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = ViewUtils.getDimen(context, 1);
        innerStrokePaint.setStrokeWidth(strokeWidth);
        // Math.round(25.5f) is 26, so the inner stroke is white at 26 of 255 alpha, about 10
        // percent.
        innerStrokePaint.setColor(Color.argb(Math.round(25.5f), 255, 255, 255));
    }

    /**
     * Load a remote image onto this Drawable.
     * @param url Uri of the resource
     */
    public final void setUrl(final String url) {
        // Setting the same URL again returns before anything is reset, so rebinding an unchanged
        // avatar does not restart the load or the fade.
        if (ChannelComparator.areEqual(url, this.url)) {
            return;
        }

        this.url = url;
        // Clearing the shader and the fade time makes draw show only the placeholder until the new
        // bitmap arrives; a null URL starts no request and keeps it that way.
        fadeStartTime = -1L;
        bitmapShader = null;
        bitmapPaint.setShader(null);
        loadStartTime = System.currentTimeMillis();

        if (this.url != null) {
            final ImageRequestBuilder request = ImageLoader2.instance.forUrl(this.url).withListener(this);
            // The request carries the URL so onImageLoaded can tell whether its result still
            // matches.
            request.url = url;
            request.start();
        }

        invalidateSelf();
    }

    private boolean isSelected() {
        // isStateful returning true lets views pass state changes such as selection to this
        // drawable.
        for (final int state : getState()) {
            if (state == android.R.attr.state_selected) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void onImageLoadStarted(final ImageRequest imageRequest) {
    }

    @Override
    public final void onImageProgress(final ImageRequest imageRequest, final int progress) {
    }

    @Override
    public final void onImageLoaded(final ImageRequest imageRequest, final Bitmap bitmap) {
        // A result for an earlier URL is dropped, so a slow response cannot replace the current
        // image.
        if (!ChannelComparator.areEqual(imageRequest.url, url)) {
            return;
        }

        this.bitmap = bitmap;
        bitmapShader = new BitmapShader(this.bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(bitmapShader);

        fadeStartTime = System.currentTimeMillis();

        // Skip the fade when the bitmap arrived right after the request.
        if (fadeStartTime - loadStartTime < 1) {
            // For example, a request at 1000 ms answered at 1000 ms gives a difference of 0, so
            // the bitmap appears at once.
            fadeStartTime = -2L;
        }

        invalidateSelf();
    }

    @Override
    public final void draw(final Canvas canvas) {
        destRect.set(0, 0, innerWidth, innerHeight);

        if (isSelected()) {
            // A stroke is centered on its path, so pulling the rectangle in by half the border
            // width keeps the whole border inside the bounds.
            bounds.set(left + borderWidth / 2, top + borderWidth / 2, right - borderWidth / 2, bottom - borderWidth / 2);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, borderPaint);
        }

        canvas.save();
        canvas.translate(innerLeft, innerTop);

        // With fadeIn, alpha rises linearly over 300 ms: 150 ms after arrival it is 0.5, and the
        // bitmap paint gets Math.round(127.5) = 128. Without fadeIn, or when fadeStartTime is -2,
        // alpha is 1 at once.
        final float alpha = fadeStartTime == -1L ? 0.0f : fadeIn && fadeStartTime != -2L ? MathUtils.clamp((System.currentTimeMillis() - fadeStartTime) / 300.0f, 0.0f, 1.0f) : 1;

        bounds.set(destRect);

        // The placeholder shows under the bitmap until the bitmap is fully opaque.
        if (alpha < 1.0f) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, placeholderPaint);
        }

        if (bitmapShader != null) {
            sourceRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            ColorStateListHelper.computeMatrix(sourceRect, destRect, matrix);
            bitmapShader.setLocalMatrix(matrix);
            bitmapPaint.setAlpha(Math.round(255.0f * alpha));

            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bitmapPaint);

            if (showBorder) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bottomOverlayPaint);
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, topOverlayPaint);
                // bounds is pulled in by half the inner stroke so the stroke lies inside the image
                // edge; it is reset from destRect on the next draw.
                bounds.inset(strokeWidth / 2, strokeWidth / 2);
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, innerStrokePaint);
            }
        }

        canvas.restore();

        // Invalidating while the fade is unfinished makes the drawable redraw until alpha reaches
        // 1.
        if (bitmapShader != null && alpha < 1.0f) {
            invalidateSelf();
        }
    }

    @Override
    public final void setAlpha(final int alpha) {
        bitmapPaint.setAlpha(alpha);
        borderPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(final ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    public final void setOverlayColor(final int color) {
        bottomOverlayEndColor = color;
        // The gradients are built in onBoundsChange, so rebuilding them there applies the new
        // color.
        onBoundsChange(getBounds());
    }

    @Override
    public final void onBoundsChange(final Rect bounds) {
        // For example, bounds 0,0,100,100 with an inset of 0 and a ring padding of 4 give an outer
        // box of 0 to 100, inner left and top of 4, inner right and bottom of 96, and an inner
        // size of 92 by 92.
        left = Math.round(bounds.left + inset);
        top = Math.round(bounds.top + inset);
        right = Math.round(bounds.right - inset);
        bottom = Math.round(bounds.bottom - inset);
        innerLeft = (int) (left + ringPadding);
        innerTop = (int) (top + ringPadding);

        final int innerRight = Math.round(right - ringPadding);
        final int innerBottom = Math.round(bottom - ringPadding);

        innerWidth = innerRight - innerLeft;
        innerHeight = innerBottom - innerTop;

        // Both gradients depend on the inner box, so they are rebuilt on every bounds change; the
        // top one covers the first 20 percent of the inner height, 18.4 pixels for an inner height
        // of 92.
        final LinearGradient bottomGradient = new LinearGradient(0.0f, innerBottom, 0.0f, innerTop / 2.0f, bottomOverlayEndColor, topOverlayEndColor, Shader.TileMode.CLAMP);
        bottomOverlayPaint.setShader(bottomGradient);

        final LinearGradient topGradient = new LinearGradient(0.0f, innerTop, 0.0f, innerTop + innerHeight * 0.2f, bottomOverlayStartColor, topOverlayStartColor, Shader.TileMode.CLAMP);
        topOverlayPaint.setShader(topGradient);

        invalidateSelf();
    }
}
