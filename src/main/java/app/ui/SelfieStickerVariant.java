/*
 * Draws a selfie sticker look as a filled circle in the primary colour with a stroked ring in the
 * secondary colour inside it. It reports a 200 by 200 intrinsic size, while the ring's thickness
 * stays fixed whatever bounds it is drawn at.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// One look of the selfie sticker: a round frame in the primary colour with a ring in the secondary colour.
public final class SelfieStickerVariant extends Drawable {
    private static final int SIZE = 200;
    public final int shape;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelfieStickerVariant(int shape, int primaryColor, int secondaryColor) {
        this.shape = shape;
        this.framePaint.setColor(primaryColor);
        this.ringPaint.setColor(secondaryColor);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke width comes from the intrinsic size, not the bounds: 200 / 20 gives 10 px at
        // every drawn size.
        this.ringPaint.setStrokeWidth(SIZE / 20f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Using the shorter side keeps the circle inside bounds that are not square.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, this.framePaint);
        // The ring's path sits one stroke width in, and the stroke is centred on it. In 200 px
        // bounds the radius is 100, so the ring covers radii 85 to 95 and leaves a 5 px band of
        // frame colour outside it.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius - this.ringPaint.getStrokeWidth(), this.ringPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return SIZE;
    }

    @Override
    public int getIntrinsicHeight() {
        return SIZE;
    }

    @Override
    public void setAlpha(int alpha) {
        // Both paints take the alpha, so frame and ring fade together.
        this.framePaint.setAlpha(alpha);
        this.ringPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.framePaint.setColorFilter(colorFilter);
        this.ringPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
