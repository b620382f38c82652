package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

// A soft ring of shadow colour just outside a round badge of the drawable's width; or, for a popup under the action bar, the
// popup's outline in its style's colours over the bar's shadow, which runs across the screen below the bar.
public final class ShadowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int shadowWidth;
    private Path outline;
    private Path body;
    private int[] colors;
    private int[] shadowRows;
    private RectF shadowBand;
    private boolean inverted;

    public ShadowDrawable(int shadowColor, int shadowWidth) {
        this.shadowWidth = shadowWidth;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(shadowColor);
        this.paint.setStrokeWidth(shadowWidth);
    }

    // The popup form: its outline and body, its colours top to bottom (bottom to top when inverted), and the bar's shadow as one
    // colour a row, spanning left to right from the bar's bottom edge.
    public ShadowDrawable(Context context, Path outline, Path body, int[] colors, int[] shadowRows, int left, int top, int right, int bottom, boolean inverted) {
        this.shadowWidth = 0;
        this.outline = outline;
        this.body = body;
        this.colors = colors;
        this.shadowRows = shadowRows;
        this.shadowBand = new RectF(left, Math.max(top, bottom), right, Math.max(top, bottom) + shadowRows.length);
        this.inverted = inverted;
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.outline != null) {
            drawPopup(canvas);
            return;
        }
        Rect bounds = getBounds();
        float radius = bounds.width() / 2.0f;
        canvas.drawCircle(bounds.left + radius, bounds.top + radius, radius + this.shadowWidth / 2.0f, this.paint);
    }

    private void drawPopup(Canvas canvas) {
        if (this.shadowRows.length > 1) {
            canvas.save();
            canvas.clipOutPath(this.outline);
            this.paint.setShader(new LinearGradient(0, this.shadowBand.top, 0, this.shadowBand.bottom, this.shadowRows, null, Shader.TileMode.CLAMP));
            canvas.drawRect(this.shadowBand, this.paint);
            canvas.restore();
        }
        int[] fill = this.colors.clone();
        if (this.inverted) {
            for (int i = 0; i < fill.length / 2; i++) {
                int swap = fill[i];
                fill[i] = fill[fill.length - 1 - i];
                fill[fill.length - 1 - i] = swap;
            }
        }
        this.paint.setShader(null);
        this.paint.setColor(fill[fill.length - 1]);
        canvas.drawPath(this.outline, this.paint);
        Rect bounds = getBounds();
        if (fill.length > 1) {
            this.paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom, fill, null, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(this.body, this.paint);
        this.paint.setShader(null);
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
