/*
 * Draws a rounded pill with a centred label and fades it between shown and hidden. setShown sets a
 * target alpha and either jumps to it or records a start time. While a fade runs, draw works out
 * the alpha from the time passed over 200 ms and invalidates itself each frame until the fade
 * ends. setAlpha sets the current and target alpha directly.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** The go-live button: a rounded pill with a label, shown and hidden with a fade. */
public class LiveButtonDrawable extends Drawable {
    private static final long FADE_MS = 200;
    private final String label;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF pill = new RectF();
    private final Rect textBounds = new Rect();
    private final int textColor;
    private final int fillColor;
    /**
     * Ranges from 0 to 1 and is the opacity that draw uses. During a fade, draw rewrites it each
     * frame.
     */
    public float currentAlpha = 1.0f;
    private float startAlpha = 1.0f;
    private float targetAlpha = 1.0f;
    /**
     * 0 means no fade is running; any other value is the uptime when the fade began.
     */
    private long fadeStart;
    private boolean outlined;

    public LiveButtonDrawable(String label, float textSize, int textColor, int fillColor) {
        // A null label becomes empty, so measureText and getTextBounds always get a string.
        this.label = label == null ? "" : label;
        this.textColor = textColor;
        this.fillColor = fillColor;
        this.textPaint.setTextSize(textSize);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setFakeBoldText(true);
    }

    public void setStyle(boolean bold, boolean outlined) {
        this.textPaint.setFakeBoldText(bold);
        this.outlined = outlined;
        invalidateSelf();
    }

    public void setShown(boolean shown, boolean animate) {
        this.targetAlpha = shown ? 1.0f : 0.0f;
        if (animate) {
            // The fade starts from the current alpha, so reversing halfway has no jump. Example:
            // hiding at alpha 0.6 fades from 0.6 to 0 over the full 200 ms.
            this.startAlpha = this.currentAlpha;
            this.fadeStart = android.os.SystemClock.uptimeMillis();
        } else {
            // Without animation the alpha jumps at once, and setting fadeStart to 0 cancels any
            // fade in progress.
            this.currentAlpha = this.targetAlpha;
            this.fadeStart = 0;
        }
        invalidateSelf();
    }

    public void setState(boolean shown, boolean animate) {
        setShown(shown, animate);
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.fadeStart != 0) {
            // Example: 50 ms into a fade from 1 to 0, t is 0.25 and the alpha is 0.75. From 200 ms
            // on, t is clamped to 1.
            float t = Math.min(1.0f, (android.os.SystemClock.uptimeMillis() - this.fadeStart) / (float) FADE_MS);
            this.currentAlpha = this.startAlpha + (this.targetAlpha - this.startAlpha) * t;
            if (t < 1.0f) {
                // Asking for another draw is what keeps the fade moving frame by frame; no
                // animator is involved.
                invalidateSelf();
            } else {
                this.fadeStart = 0;
            }
        }
        // A fully hidden button draws nothing at all.
        if (this.currentAlpha <= 0.0f) {
            return;
        }
        Rect bounds = getBounds();
        // Converts to Paint's 0 to 255 scale; 0.5 becomes 128.
        int alpha = Math.round(this.currentAlpha * 255);
        this.pill.set(bounds);
        // A radius of half the height gives the pill its semicircular ends.
        float radius = this.pill.height() / 2.0f;
        this.fillPaint.setColor(this.fillColor);
        // In outlined mode only the outline is drawn, in the fill colour.
        this.fillPaint.setStyle(this.outlined ? Paint.Style.STROKE : Paint.Style.FILL);
        this.fillPaint.setAlpha(alpha);
        canvas.drawRoundRect(this.pill, radius, radius, this.fillPaint);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setAlpha(alpha);
        this.textPaint.getTextBounds(this.label, 0, this.label.length(), this.textBounds);
        // drawText places the baseline, so it is moved down by half the text height to centre the
        // label vertically. Centre alignment handles the horizontal position.
        canvas.drawText(this.label, this.pill.centerX(), this.pill.centerY() + this.textBounds.height() / 2.0f, this.textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // The text width plus one text size of padding on each side; a 16 px label 100 px wide
        // gives 132.
        return Math.round(this.textPaint.measureText(this.label) + this.textPaint.getTextSize() * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        // With 16 px text the height is 40.
        return Math.round(this.textPaint.getTextSize() * 2.5f);
    }

    @Override
    public void setAlpha(int alpha) {
        this.currentAlpha = alpha / 255.0f;
        this.targetAlpha = this.currentAlpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
        this.textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because of the fade alpha and the transparent corners around the
        // pill.
        return PixelFormat.TRANSLUCENT;
    }
}
