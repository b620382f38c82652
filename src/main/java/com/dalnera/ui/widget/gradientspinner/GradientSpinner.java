/*
 * Draws a 2dp circular stroke inset to fit the view, choosing its paint in onDraw from flags set
 * by the mark and spin methods. A failed ring with a non-zero error colour wins first, then a seen
 * ring in the fixed SEEN_COLOR, and otherwise the diagonal gradient built for the current size.
 * Seen and failed draws drop the shader, so the unseen branch rebuilds it whenever the shader is
 * missing. While spinning, each draw rotates the canvas by the time elapsed since startSpinning
 * and schedules the next frame.
 */
package com.dalnera.ui.widget.gradientspinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

// The ring around an avatar: a gradient while the story is unseen, grey once seen, turning while it loads.
public class GradientSpinner extends View {
    private static final int SEEN_COLOR = 0xFFDBDBDB;
    private static final long TURN_MS = 1200;

    /**
     * Five gradient stops, placed along the diagonal at the fractions given in gradient().
     */
    public final int[] colors = {0xFFFCCC63, 0xFFFBAD50, 0xFFE95950, 0xFFCD486B, 0xFF8A3AB9};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public long spinStartTime;
    private boolean seen;
    private boolean spinning;
    private boolean failed;
    private int errorColour;
    public int styleRes;

    public GradientSpinner(Context context) {
        super(context);
        init();
    }

    public GradientSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public final void markSeen() {
        this.seen = true;
        this.spinning = false;
        this.failed = false;
        invalidate();
    }

    public final void markUnseen() {
        this.seen = false;
        this.spinning = false;
        this.failed = false;
        invalidate();
    }

    /**
     * Leaves the seen flag unchanged. Until a non-zero error colour is set, a failed ring draws
     * just as it did before.
     */
    public final void markFailed() {
        this.spinning = false;
        this.failed = true;
        invalidate();
    }

    public final void setErrorColour(int colour) {
        this.errorColour = colour;
        invalidate();
    }

    public final void stopSpinning() {
        this.spinning = false;
        invalidate();
    }

    public final void startSpinning() {
        this.spinning = true;
        // Rotation is measured from this moment, so each start begins at angle zero.
        this.spinStartTime = SystemClock.elapsedRealtime();
        invalidate();
    }

    public final void setGradientColors(int styleRes) {
        this.styleRes = styleRes;
        // Clearing the shader makes the next unseen draw rebuild it from colors.
        this.paint.setShader(null);
        invalidate();
    }

    /**
     * Runs from the bottom-left corner to the top-right, with stops at 0, 27%, 51%, 75% and 100%
     * of the way.
     */
    private Shader gradient(int width, int height) {
        return new LinearGradient(0, height, width, 0, this.colors, new float[]{0, 0.27f, 0.51f, 0.75f, 1f}, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.paint.setShader(gradient(width, height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = this.paint.getStrokeWidth() / 2;
        float radius = Math.min(getWidth(), getHeight()) / 2f - inset;
        // Example: a 100px view at density 2 has a 4px stroke, a 2px inset and a radius of 48. A
        // view only 4px across gives 0 and draws nothing.
        if (radius <= 0) {
            return;
        }
        if (this.failed && this.errorColour != 0) {
            this.paint.setShader(null);
            this.paint.setColor(this.errorColour);
        } else if (this.seen) {
            this.paint.setShader(null);
            this.paint.setColor(SEEN_COLOR);
        } else if (this.paint.getShader() == null) {
            // The colour is opaque so that the paint's alpha does not fade the gradient.
            this.paint.setColor(Color.BLACK);
            this.paint.setShader(gradient(getWidth(), getHeight()));
        }
        canvas.save();
        if (this.spinning) {
            // One turn per TURN_MS: 300ms after the start gives 300 * 360 / 1200 = 90 degrees. The
            // modulo keeps the angle below 360.
            float turn = ((SystemClock.elapsedRealtime() - this.spinStartTime) % TURN_MS) * 360f / TURN_MS;
            canvas.rotate(turn, getWidth() / 2f, getHeight() / 2f);
            // Requests the next frame, so a spinning ring redraws continuously until spinning is
            // turned off.
            postInvalidateOnAnimation();
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, this.paint);
        canvas.restore();
    }
}
