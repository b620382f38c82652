/*
 * Both constructors store sizes and paints, and a loaded image comes in through setBitmap, which
 * installs a clamped BitmapShader. draw stacks the background disc, the image inset by padding,
 * the optional overlay and the optional ring. drawRoundBitmap is shared with AvatarDrawable3.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

// A round profile picture loaded from its URL, on a coloured disc with an optional ring and tint.
public class AvatarDrawable extends Drawable {
    private final int size;
    private final int padding;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean showOverlay;
    private final boolean showStroke;
    private Bitmap bitmap;

    public AvatarDrawable(int size, int padding, int backgroundColor, int strokeColor, String url) {
        // A stroke colour of 0 means no ring (width 0); otherwise the ring is as wide as the
        // padding, but at least 1. For example, padding 0 gives width 1 and padding 3 gives width
        // 3.
        this(size, padding, backgroundColor, strokeColor == 0 ? 0 : Math.max(1, padding), strokeColor, 0, false, url);
    }

    public AvatarDrawable(int size, int padding, int backgroundColor, int strokeWidth, int strokeColor, int overlayColor,
            boolean showOverlay, String url) {
        this.size = size;
        this.padding = padding;
        this.backgroundPaint.setColor(backgroundColor);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.strokePaint.setColor(strokeColor);
        this.overlayPaint.setColor(overlayColor);
        // The overlay and the ring are drawn only when their colour is non-zero, and for the ring
        // also when its width is positive.
        this.showOverlay = showOverlay && overlayColor != 0;
        this.showStroke = strokeWidth > 0 && strokeColor != 0;
        // The load is asynchronous and is skipped without a URL or an initialised loader. On
        // completion setBitmap repaints the drawable.
        if (url != null && ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    setBitmap(loadedImage);
                }
            });
        }
    }

    public AvatarDrawable(Bitmap bitmap) {
        // The bitmap's width is the intrinsic size, and with padding 0 and stroke colour 0 there
        // is no ring and no URL load. The bitmap is then set directly.
        this(bitmap.getWidth(), 0, 0, 0, null);
        setBitmap(bitmap);
    }

    /**
     * Passing null clears the shader so no stale image is drawn. Every call invalidates so the
     * change shows.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            this.imagePaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            this.imagePaint.setShader(null);
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float cx = getBounds().exactCenterX();
        float cy = getBounds().exactCenterY();
        // The radius is half the smaller side. For 100×80 bounds it is 40, and padding 4 gives an
        // image radius of 36.
        float radius = Math.min(getBounds().width(), getBounds().height()) / 2f;
        canvas.drawCircle(cx, cy, radius, this.backgroundPaint);
        float inner = radius - this.padding;
        if (this.bitmap != null && inner > 0) {
            drawRoundBitmap(canvas, this.imagePaint, this.bitmap, cx, cy, inner);
        }
        if (this.showOverlay) {
            canvas.drawCircle(cx, cy, inner, this.overlayPaint);
        }
        if (this.showStroke) {
            // The ring is centred half a stroke inside the radius so its outer edge meets the
            // bounds. With radius 40 and width 4 it is drawn at 38, covering 36 to 40.
            canvas.drawCircle(cx, cy, radius - this.strokePaint.getStrokeWidth() / 2f, this.strokePaint);
        }
    }

    /** Draws the bitmap, whose shader the paint holds, centre-cropped into the circle of the given radius. */
    static void drawRoundBitmap(Canvas canvas, Paint paint, Bitmap bitmap, float cx, float cy, float radius) {
        Matrix matrix = new Matrix();
        // Scaling makes the bitmap's shorter side equal to the diameter, and the translation
        // centres it. For a 200×100 bitmap and radius 36 the scale is 0.72, giving 144×72 shifted
        // by (cx−72, cy−36), so the longer side is cropped by the circle.
        float scale = 2 * radius / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // This requires that the paint already holds a shader, as setBitmap or the loader callback
        // arranges before drawing.
        paint.getShader().setLocalMatrix(matrix);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return this.size;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.size;
    }

    /**
     * Alpha fades every layer together, but a colour filter tints only the image.
     */
    @Override
    public void setAlpha(int alpha) {
        this.imagePaint.setAlpha(alpha);
        this.backgroundPaint.setAlpha(alpha);
        this.strokePaint.setAlpha(alpha);
        this.overlayPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.imagePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * Translucent because the corners outside the circle are left undrawn.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
