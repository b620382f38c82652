/*
 * A Drawable that fills its bounds with a rounded shadow rectangle and, when the border width is
 * positive, strokes a rounded border inset inside it. The create factory builds the shadow-only
 * form, with no border. Alpha and colour filter changes go to both paints and trigger a redraw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

// Rounded background behind artwork: a soft shadow band of a given width and an optional border.
public class RoundedBackgroundFactory extends Drawable {
    private static final int SHADOW_COLOR = 0x33000000;
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float borderWidth;
    private final float backgroundRadius;
    private final float cornerRadius;
    private final RectF rect = new RectF();

    public RoundedBackgroundFactory(int shadowColor, float borderWidth, int borderColor, float backgroundRadius, float cornerRadius) {
        this.shadowPaint.setColor(shadowColor);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(borderWidth);
        this.borderPaint.setColor(borderColor);
        this.borderWidth = borderWidth;
        this.backgroundRadius = backgroundRadius;
        this.cornerRadius = cornerRadius;
    }

    /**
     * shadowWidth is passed as backgroundRadius with a zero border width, so draw paints only the
     * shadow shape.
     */
    public static RoundedBackgroundFactory create(Context context, float shadowWidth, float cornerRadius) {
        return new RoundedBackgroundFactory(SHADOW_COLOR, 0f, 0, shadowWidth, cornerRadius);
    }

    @Override
    public void draw(Canvas canvas) {
        // The rect is reused on every draw, so it is reset from the bounds first, because the
        // border step insets it in place.
        this.rect.set(getBounds());
        // The outer corners are the inner corner radius plus the band width, so the border's
        // corners run concentric with the shadow's; for example, corner 8 and band 4 give 12.
        float shadowRadius = this.cornerRadius + this.backgroundRadius;
        canvas.drawRoundRect(this.rect, shadowRadius, shadowRadius, this.shadowPaint);
        if (this.borderWidth > 0) {
            // Strokes are centred on their path, so insetting by the band plus half the stroke
            // puts the stroke's outer edge at the band's inner edge; for example, band 4 and width
            // 2 give inset 5.
            float inset = this.backgroundRadius + this.borderWidth / 2f;
            this.rect.inset(inset, inset);
            canvas.drawRoundRect(this.rect, this.cornerRadius, this.cornerRadius, this.borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.shadowPaint.setAlpha(alpha);
        this.borderPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.shadowPaint.setColorFilter(colorFilter);
        this.borderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
