/*
 * Draws a rounded frame in its current colour with a white one-line label centred on it. While
 * running is set, doFrame moves to the next gradient colour at most every half second and posts
 * itself again for the next frame. A caller must set running and post the first callback, and
 * clearing running ends the chain at the following frame.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Choreographer;

import info.greensoft.igplus.R;

// The GIF sticker in the tray: its label on a rounded frame whose colour steps through the gradient, a step a frame
// callback while running.
public final class GifFrameDrawable extends Drawable implements Choreographer.FrameCallback {
    /**
     * 500,000,000 ns is half a second per colour.
     */
    private static final long STEP_NANOS = 500_000_000L;
    public boolean running;
    public int colorIndex;
    private final int[] colors = GradientColors.INSTAGRAM;
    private final TextDrawable label;
    private final int padding;
    private final int cornerRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private long lastStep;

    public GifFrameDrawable(Context context, int textSize, int padding, int cornerRadius) {
        this.padding = padding;
        this.cornerRadius = cornerRadius;
        // The label may be at most as wide as the screen.
        this.label = new TextDrawable(context, context.getResources().getDisplayMetrics().widthPixels);
        this.label.setText(context.getString(R.string.gif_sticker_label));
        this.label.setTextSize(textSize);
        this.label.setTextColor(0xFFFFFFFF);
        this.label.setSingleLine(true);
        // Starts on the first colour, matching colorIndex 0.
        this.framePaint.setColor(this.colors[0]);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!this.running) {
            return;
        }
        if (frameTimeNanos - this.lastStep >= STEP_NANOS) {
            this.lastStep = frameTimeNanos;
            // Wraps around: with four colours, index 3 goes back to 0.
            this.colorIndex = (this.colorIndex + 1) % this.colors.length;
            this.framePaint.setColor(this.colors[this.colorIndex]);
            invalidateSelf();
        }
        // The callback is posted again only on this path, so the return above stops the cycle.
        Choreographer.getInstance().postFrameCallback(this);
    }

    @Override
    public void draw(Canvas canvas) {
        this.rect.set(getBounds());
        canvas.drawRoundRect(this.rect, this.cornerRadius, this.cornerRadius, this.framePaint);
        canvas.save();
        // Centres the label: a 200 by 80 frame at the origin with a 120 by 40 label moves the
        // canvas to (40, 20).
        canvas.translate(this.rect.centerX() - this.label.getIntrinsicWidth() / 2f, this.rect.centerY() - this.label.getIntrinsicHeight() / 2f);
        // The bounds are set at the origin because the canvas is already translated.
        this.label.setBounds(0, 0, this.label.getIntrinsicWidth(), this.label.getIntrinsicHeight());
        this.label.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        // The padding counts on each side: a label 120 wide with padding 16 gives 152.
        return this.label.getIntrinsicWidth() + this.padding * 2;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.label.getIntrinsicHeight() + this.padding * 2;
    }

    @Override
    public void setAlpha(int alpha) {
        this.framePaint.setAlpha(alpha);
        // Alpha reaches both the frame and the label, while the colour filter below tints only the
        // frame.
        this.label.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.framePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the rounded corners leave pixels undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
