/*
 * Draws a short animation of balloons rising over a view, one balloon for each image load that
 * completes. onLoaded queues each balloon with a start time 300 ms after the previous one and
 * starts the run. Each draw pass places every balloon that is 0–1500 ms old: it lifts the balloon,
 * sways it sideways along a sine, fades it in and out, and squeezes it horizontally to swap its
 * drawable halfway through. While any balloon was drawn the drawable invalidates itself again.
 * When a pass draws none, it hides the listener's anchor view and clears all state for the next
 * run. About 150 ms into a run, the finish listener's host is notified once.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import info.greensoft.igplus.R;

import java.util.ArrayList;
import java.util.List;

public final class FeedbackBalloonDrawable extends Drawable implements ObservableLoadable, Drawable.Callback {
    /**
     * True from the first load of a run until a draw pass finds no balloon inside its 0–1500 ms
     * window.
     */
    public boolean animating;
    public final List balloons = new ArrayList();
    private final Context context;
    /**
     * Guards the one-time notification, so it fires at most once per run; it is cleared when the
     * run ends.
     */
    private boolean finished;
    public FeedbackTarget finishListener;
    /**
     * Start time of the most recently queued balloon; the next balloon starts 300 ms after it.
     */
    private long lastStart;
    /**
     * Half of the dimension. Twice this value is the drawn balloon width, and it is also the
     * offset used to centre the balloon on its position.
     */
    private final float balloonSize;
    public final int padding;
    private final int oscillationWidth;
    /**
     * Half of this value is added to the x position of every balloon.
     */
    public final int slot;
    public long startTime;

    public FeedbackBalloonDrawable(Context context, int i) {
        this.context = context;
        this.slot = i;
        Resources resources = context.getResources();
        this.balloonSize = resources.getDimensionPixelSize(R.dimen.story_feedback_balloon_size) / 2.0f;
        this.padding = resources.getDimensionPixelSize(R.dimen.row_text_padding);
        this.oscillationWidth = resources.getDimensionPixelSize(R.dimen.story_feedback_balloon_oscillation_width);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.animating) {
            boolean drawn = false;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            int height = canvas.getHeight();
            FeedbackTarget feedbackTarget = this.finishListener;
            // Fires on the first frame more than 150 ms after startTime. finished is set even when
            // shouldNotify is false, so this test does not pass again in the same run.
            if (feedbackTarget != null && !this.finished && elapsedRealtime - this.startTime > 150) {
                if (feedbackTarget.shouldNotify) {
                    feedbackTarget.host.onBalloonsShown(feedbackTarget.payload);
                }
                this.finished = true;
            }
            for (Balloon balloon : (List<Balloon>) this.balloons) {
                long age = elapsedRealtime - balloon.startTime;
                // This skips balloons whose staggered start is still in the future (age zero or
                // less) and balloons past 1500 ms. Neither kind counts as drawn.
                if (age > 0 && age < 1500) {
                    float progress = ((float) age) / ((float) 1500);
                    // Rise from the bottom by up to half the canvas height
                    float f2 = ((((float) height) - (this.balloonSize * 2.0f)) - (progress * ((float) height) * 0.5f)) - ((float) this.padding);
                    float x = ((float) this.padding) + ((float) this.slot) / 2.0f + balloon.offsetX;
                    // The sine completes waveCount*3 half-cycles over the balloon's life. Its
                    // value is shifted into 0..1 before mapping. Example: waveCount 1 gives 3
                    // half-cycles, that is one and a half full swings.
                    double halfCycles = (double) (balloon.waveCount * 3);
                    // Sideways sway between -amplitude and +amplitude
                    x = x + (float) AnimationMath.mapRange((float) ((Math.sin(halfCycles * 3.141592653589793d * progress) + 1.0d) / 2.0d), 0.0d, 1.0d, (double) (-balloon.amplitude), (double) balloon.amplitude);
                    float f6 = this.balloonSize;
                    canvas.save();
                    canvas.translate(x, f2);
                    // The swap happens at 0.45, where crossfadeAt peaks and the horizontal scale
                    // reaches 0, so the change of image is hidden inside the squeeze.
                    Drawable drawable = progress < 0.45f ? balloon.initialDrawable : balloon.finalDrawable;
                    // f6 is reused as the scale factor that maps the drawable's intrinsic width
                    // onto the full balloon width of 2 * balloonSize.
                    f6 = (f6 * 2.0f) / ((float) drawable.getIntrinsicWidth());
                    // f2 is reused as the horizontal scale. It is 1 outside progress 0.4–0.5 and
                    // falls to 0 at 0.45. Shifting left by balloonSize * f2 keeps the narrowed
                    // balloon centred on x.
                    f2 = 1.0f - crossfadeAt(progress);
                    canvas.translate(-(this.balloonSize * f2), -this.balloonSize);
                    canvas.scale(f6 * f2, f6);
                    // mutate() gives this drawable its own state, so the alpha does not leak to
                    // other drawables loaded from the same resource.
                    drawable.mutate().setAlpha(alphaForProgress(progress));
                    drawable.draw(canvas);
                    canvas.restore();
                    drawn = true;
                }
            }
            // If any balloon was drawn, another frame is requested and the run continues.
            if (drawn) {
                invalidateSelf();
                return;
            }
            // No balloon was in its window, so the run is over. The anchor view is hidden, and the
            // flags and list are reset so the next load starts a fresh run.
            FeedbackTarget feedbackTarget2 = this.finishListener;
            if (!(feedbackTarget2 == null || feedbackTarget2.host.anchorView == null)) {
                feedbackTarget2.host.anchorView.setVisibility(View.GONE);
            }
            this.animating = false;
            this.finished = false;
            this.balloons.clear();
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the fading balloons are partly transparent.
        return -3;
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // Child drawables' redraw and scheduling requests are forwarded through this drawable's
        // own callback.
        invalidateSelf();
    }

    @Override
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        scheduleSelf(runnable, j);
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        unscheduleSelf(runnable);
    }

    @Override
    public final void onLoaded(ImageRequest imageResult, Bitmap bitmap) {
        // The overlay drawable comes from the resource named by the request's source. It is sized
        // to the loaded bitmap, and the Balloon receives both.
        Drawable drawable = ColorResources.getDrawable(this.context, ((ColorSource) imageResult.source).getDrawableRes());
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The first balloon of a run starts now. Each later one starts 300 ms after the previous
        // start, however quickly the loads arrive. Example: three loads give starts at t, t+300
        // and t+600.
        this.lastStart = this.balloons.isEmpty() ? SystemClock.elapsedRealtime() : this.lastStart + 300;
        this.balloons.add(new Balloon(bitmap, drawable, this.lastStart, this.oscillationWidth));
        // Only the load that begins a run starts the animation; startTime anchors the 150 ms
        // notification delay.
        if (!this.animating) {
            this.animating = true;
            invalidateSelf();
            this.startTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final void onProgress(ImageRequest imageResult, int i) {
    }

    @Override
    public final void onFailed(ImageRequest imageResult) {
    }

    /**
     * Alpha follows progress: it rises from 0 to 255 over 0–0.3, holds 255 until 0.6, falls back
     * to 0 by 0.9 and stays 0 after that. Example: 0.15 gives 127 and 0.75 gives 127.
     */
    public static int alphaForProgress(float f) {
        if (f < 0.3f) {
            return (int) AnimationMath.mapRange((double) f, 0.0d, (double) 0.3f, 0.0d, 255.0d);
        }
        if (f < 0.6f) {
            return 255;
        }
        if (f < 0.9f) {
            return (int) AnimationMath.mapRange((double) f, 0.6f, (double) 0.9f, 255.0d, 0.0d);
        }
        return 0;
    }

    /**
     * Returns a triangle that is 0 outside (0.4, 0.5) and peaks at 0.45. Example: 0.425 gives 0.5
     * and 0.475 gives 0.5.
     */
    public static float crossfadeAt(float f) {
        float f2 = 0.0f;
        if (f > 0.4f && f < 0.5f) {
            if (f < 0.45f) {
                f2 = (float) AnimationMath.mapRange((double) f, 0.4f, 0.45f, 0.0d, 1.0d);
            } else {
                f2 = (float) AnimationMath.mapRange((double) f, 0.45f, 0.5f, 1.0d, 0.0d);
            }
        }
        return f2;
    }
}
