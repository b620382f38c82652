package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

// A soft ring of shadow colour just outside a round badge of the drawable's width.
public final class ShadowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shadowWidth;

    public ShadowDrawable(int shadowColor, int shadowWidth) {
        this.shadowWidth = shadowWidth;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(shadowColor);
        this.paint.setStrokeWidth(shadowWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = bounds.width() / 2.0f;
        canvas.drawCircle(bounds.left + radius, bounds.top + radius, radius + this.shadowWidth / 2.0f, this.paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
