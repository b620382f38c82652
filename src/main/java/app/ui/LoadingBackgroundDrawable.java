/*
 * Fills its bounds with the grey_9 color. Between start and stop, each draw sets the alpha from
 * the clock and invalidates itself, so it keeps redrawing and the fill pulses with a 1200 ms
 * period.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import info.greensoft.igplus.R;

// The background of an IGTV page while its video is not shown: a dark fill that pulses while it is started.
public final class LoadingBackgroundDrawable extends Drawable {
    private static final long PULSE_MS = 1200L;
    private final Paint paint = new Paint();
    private final int color;
    public boolean enabled;

    public LoadingBackgroundDrawable(Context context) {
        this.color = ColorResolver.getColor(context, R.color.grey_9);
        this.paint.setColor(this.color);
    }

    public final void start() {
        this.enabled = true;
        invalidateSelf();
    }

    public final void stop() {
        this.enabled = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        int alpha = 255;
        if (this.enabled) {
            float phase = (SystemClock.uptimeMillis() % PULSE_MS) / (float) PULSE_MS;
            // The phase runs from 0 to 1 over the period and |1−2·phase| falls from 1 to 0 and
            // back to 1, so alpha is 255 at phase 0, 160 at phase 0.5 and 255 again at the end.
            alpha = 160 + (int) (95 * Math.abs(1.0f - 2.0f * phase));
            invalidateSelf();
        }
        this.paint.setAlpha(alpha);
        canvas.drawRect(getBounds(), this.paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent while pulsing because alpha drops below 255; opaque when stopped, because
        // alpha is then 255.
        return this.enabled ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE;
    }
}
