/*
 * Every particle's bitmap is drawn at its current x and y with its current alpha. This view
 * computes nothing itself: the update listener moves the particles and invalidates the view each
 * frame.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.List;

// Draws a confetti burst's particles where they are now.
public final class ConfettiView extends View {
    public final ConfettiBurst burst;
    public final List particles;
    /**
     * One paint is reused for all particles. Its alpha is set again for each particle before that
     * particle is drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ConfettiView(ConfettiBurst burst, Context context, List particles) {
        super(context);
        this.burst = burst;
        this.particles = particles;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Object item : this.particles) {
            ConfettiParticle particle = (ConfettiParticle) item;
            this.paint.setAlpha(particle.alpha);
            canvas.drawBitmap(particle.bitmap, particle.x, particle.y, this.paint);
        }
    }
}
