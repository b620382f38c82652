/*
 * Draws a circular loading indicator. Before loading starts, it draws a ring arc that grows with
 * progress. While running or finishing, it spins a gradient arc that alternately grows and
 * shrinks. onBoundsChange sets the center, radius and gradient shader that draw relies on. While
 * either flag is set, each draw posts this object as a Choreographer frame callback, and doFrame
 * invalidates, which keeps frames coming until both flags are cleared.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.Choreographer;

import info.greensoft.igplus.R;

public final class LoadingSpinnerDrawable extends BaseIndicatorDrawable implements Choreographer.FrameCallback {
    private final Paint fillPaint;
    private final RectF arcBounds;
    private Paint arcPaint;
    private Paint trackPaint;
    private final int[] gradientColors;
    private float radius;
    private float ringWidthFactor;
    private float centerX;
    private float centerY;
    private float strokeWidth;
    private float size;
    private long startTime;
    private boolean running;
    private boolean finishing;
    private float progress;
    private final int trackColor;
    private final int arcColor;
    private final int fillColor;
    private final int insetWidth;
    private final int cornerRadius;

    /**
     * Uses a grey track, a transparent arc and fill color, a white-to-grey sweep gradient and a
     * 1.5 dp stroke.
     */
    public static LoadingSpinnerDrawable createDefault(Context context) {
        return new LoadingSpinnerDrawable(context, R.color.grey_4, R.color.transparent, R.color.transparent,
                new int[] {
                        R.color.white,
                        R.color.grey_1,
                        R.color.grey_2
                }, 1.5f);
    }

    /**
     * The color arguments are resource ids, resolved to color values once here; strokeWidth is
     * given in dp.
     */
    public LoadingSpinnerDrawable(Context context, int trackColor, int arcColor, int fillColor,
            int[] gradientColors, float strokeWidth) {
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackColor = ColorResolver.getColor(context, trackColor);
        this.arcColor = ColorResolver.getColor(context, arcColor);
        this.fillColor = ColorResolver.getColor(context, fillColor);
        this.gradientColors = new int[gradientColors.length];
        for (int i = 0; i < gradientColors.length; i++) {
            this.gradientColors[i] = ColorResolver.getColor(context, gradientColors[i]);
        }

        // Converted to pixels once and shared by the track and arc paints.
        this.strokeWidth = ViewUtils.dpToPx(context, strokeWidth);

        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.trackPaint.setStrokeWidth(this.strokeWidth);

        // Its shader is set in onBoundsChange, once the ring center is known.
        this.arcPaint = new Paint();
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(this.strokeWidth);

        Resources res = context.getResources();
        this.cornerRadius = res.getDimensionPixelSize(R.dimen.item_corner_radius);
        this.insetWidth = res.getDimensionPixelSize(R.dimen.selected_box_stroke_width);

        this.arcBounds = new RectF();

        // A ring width of 0.5 gives ringWidthFactor 0.25, so the radius is a quarter of the bounds
        // width minus half a stroke.
        this.setRingWidth(0.5f);
    }

    @Override
    public int getRadius() {
        // Half of the size passed to setSize, rounded; the drawn ring radius comes from the bounds
        // instead.
        return Math.round(this.size * 0.5f);
    }

    @Override
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public void finish() {
        // finishing stays set, so draw keeps animating the arc; only setProgress with a value
        // below 0.5 clears it.
        this.running = false;
        this.finishing = true;
        this.invalidateSelf();
    }

    @Override
    public void setRunning(boolean running) {
        // Repeating the same value returns early, so startTime is not reset in the middle of a
        // spin.
        if (this.running == running) {
            return;
        }
        this.running = running;
        if (running) {
            // startTime anchors every time-based phase in draw; finish does not reset it.
            this.startTime = System.currentTimeMillis();
        }
        this.invalidateSelf();
    }

    @Override
    public void setProgress(float value) {
        // Only progress above 0.5 shows anything in draw; dropping below 0.5 also ends the
        // finishing animation.
        this.progress = value;
        if (this.progress < 0.5f) {
            this.finishing = false;
        }
        this.invalidateSelf();
    }

    public void setRingWidth(float ringWidth) {
        // The value is halved here and later multiplied by the bounds width to give the radius.
        this.ringWidthFactor = ringWidth / 2;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // Runs on the frame callback posted at the end of draw; it only requests another draw.
        this.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();

        // Progress 0.5 to 1 maps onto alpha 0 to 190 and arcAlpha 0 to 255; for example, 0.75
        // gives 95 and 127.5, which rounds to 128.
        int alpha = Math.round(MathUtils.mapRange(this.progress, 0.5f, 1f, 0, 190, true));
        int arcAlpha = Math.round(MathUtils.mapRange(this.progress, 0.5f, 1f, 0, 255, true));

        this.arcBounds.set(bounds);
        // The rounded background sits inside the bounds, inset by the selection box stroke width.
        this.arcBounds.inset(this.insetWidth, this.insetWidth);
        this.fillPaint.setColor(this.fillColor);
        this.fillPaint.setAlpha(alpha);
        this.fillPaint.setAlpha(0);
        canvas.drawRoundRect(this.arcBounds, this.cornerRadius, this.cornerRadius, this.fillPaint);

        // arcBounds is reused as the square around the ring, which drawArc needs.
        this.arcBounds.set(
                this.centerX - this.radius,
                this.centerY - this.radius,
                this.centerX + this.radius,
                this.centerY + this.radius);
        if (this.running || this.finishing) {
            // Milliseconds since setRunning(true) last started the spinner.
            long diff = System.currentTimeMillis() - this.startTime;

            this.trackPaint.setColor(this.trackColor);
            this.trackPaint.setAlpha(alpha);
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.trackPaint);

            // Fade out the progress ring
            this.trackPaint.setColor(this.arcColor);
            this.trackPaint.setAlpha((int) MathUtils.mapRange(diff, 0, 300, alpha, 0, true));
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.trackPaint);

            // The rotation repeats every 750 ms; for example, a diff of 1000 gives a time of 250
            // and an offset of 120 degrees.
            long time = diff % 750;
            float offset = MathUtils.mapLinear(time, 0, 750, 0f, 1f) * 360f;

            // Arc
            float arcSweepAngle;
            // Each sweep phase lasts 1250 ms. A diff of 1875 gives 1.5, an odd floor and rawAngle
            // 0.5, so the arc shrinks through 112.5 degrees; a diff of 625 gives the same angle
            // while growing.
            double zipperTheta = MathUtils.mapLinear(diff, 0, 1250, 0f, 1f);
            double floor = Math.floor(zipperTheta);
            float rawAngle = (float) (zipperTheta - floor);
            if (Math.floor(zipperTheta) % 2 == 1f) {
                // Odd cycles shrink the arc
                arcSweepAngle = (1f - rawAngle) * 225f;
            } else {
                // Even cycles grow the arc
                arcSweepAngle = rawAngle * 225f;
            }
            this.arcPaint.setAlpha(arcAlpha);
            // This rotation is restored right after the arc is drawn, so anything drawn on the
            // canvas afterwards is not rotated.
            canvas.save();
            // The -90 moves the arc's start from three o'clock to twelve o'clock before the spin
            // offset is applied.
            canvas.rotate(offset - 90, this.centerX, this.centerY);
            canvas.drawArc(this.arcBounds, 0, arcSweepAngle, false, this.arcPaint);
            canvas.restore();
        } else {
            // Track
            this.trackPaint.setColor(this.trackColor);
            this.trackPaint.setAlpha(alpha);
            canvas.drawCircle(this.centerX, this.centerY, this.radius, this.trackPaint);

            // Progress
            this.trackPaint.setColor(this.arcColor);
            this.trackPaint.setAlpha(alpha);
            // The arc is drawn clockwise from the top; a progress of 0.75 gives 180 degrees.
            float arcSweepAngle = MathUtils.mapRange(this.progress, 0.5f, 1f, 0, 360, true);
            canvas.drawArc(this.arcBounds, -90, arcSweepAngle, false, this.trackPaint);
        }
        if (this.running || this.finishing) {
            // Removing before posting keeps at most one callback pending, even if draw runs more
            // than once per frame.
            Choreographer.getInstance().removeFrameCallback(this);
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Calculate draw params
        int w = bounds.width();
        int h = bounds.height();
        // The center is relative to the drawable's own origin; the bounds' left and top offsets
        // are not added.
        this.centerX = w / 2f;
        this.centerY = h / 2f;
        // For example, a width of 200 px, a factor of 0.25 and a 3 px stroke give a radius of
        // 48.5.
        this.radius = w * this.ringWidthFactor - (this.strokeWidth / 2);
        // Set the gradient
        Shader shader = new SweepGradient(this.centerX, this.centerY, this.gradientColors, null);
        this.arcPaint.setShader(shader);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the fill paint takes this alpha; the track and arc paints get their alpha from
        // progress in draw.
        this.fillPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.fillPaint.setColorFilter(colorFilter);
    }
}
