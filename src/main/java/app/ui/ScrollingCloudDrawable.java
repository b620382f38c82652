/*
 * Scrolls two cloud bitmaps from right to left across the drawable's bounds, half a cycle apart.
 * The animator runs from 1 to 0 and repeats forever; a null interpolator makes it linear. Each
 * update stores the phase and invalidates, and draw() turns the phase into a horizontal offset for
 * each cloud. The animator is public and is never started here, so its owner sets the duration and
 * starts it.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import info.greensoft.igplus.R;

public final class ScrollingCloudDrawable extends Drawable implements ValueAnimator.AnimatorUpdateListener {
    private final Resources resources;
    private final Bitmap firstCloud;
    private final Bitmap secondCloud;
    private final Paint paint;
    public final ValueAnimator animator;
    private float phase;

    public ScrollingCloudDrawable(Resources resources, int firstCloudResId, int secondCloudResId) {
        this.paint = new Paint();
        this.resources = resources;
        this.firstCloud = BitmapFactory.decodeResource(resources, firstCloudResId);
        this.secondCloud = BitmapFactory.decodeResource(resources, secondCloudResId);
        this.animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        this.animator.setInterpolator(null);
        this.animator.setRepeatCount(ValueAnimator.INFINITE);
        this.animator.addUpdateListener(this);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        canvas.save();
        // Phase 1 puts the cloud's left edge at the right bound, just off-screen; phase 0 puts it
        // at minus its own width, fully off the left side.
        canvas.translate((float) AnimationMath.mapRange(this.phase, 1.0, 0.0, (double) bounds.width(), (double) (-this.firstCloud.getWidth())), 0.0f);
        canvas.drawBitmap(this.firstCloud, 0.0f, 0.0f, this.paint);
        canvas.restore();
        canvas.save();
        float clampedPhase = this.phase;
        // Shifts the phase by half a cycle within (0, 1]: 0.8 becomes 0.3, 0.2 becomes 0.7 and 0.5
        // becomes 1.0. This keeps the second cloud half a pass behind the first.
        if (clampedPhase > 0.5) {
            clampedPhase -= 0.5f;
        } else {
            clampedPhase += 0.5f;
        }
        // The shifted phase stays local, so a second draw before the next update
        // uses the animated value again.
        canvas.translate((float) AnimationMath.mapRange(clampedPhase, 1.0, 0.0, (double) bounds.width(), (double) (-this.secondCloud.getWidth())), 0.0f);
        // The second cloud is drawn lower by a dimension resource, so the two clouds don't overlap
        // vertically.
        canvas.drawBitmap(this.secondCloud, 0.0f, this.resources.getDimension(R.dimen.zero_rating_video_settings_drawer_options_cloud_vertical_distance), this.paint);
        canvas.restore();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator was built with ofFloat, so the animated value is a Float.
        this.phase = (Float) (valueAnimator.getAnimatedValue());
        this.invalidateSelf();
    }

    @Override
    public final void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        // Always reports TRANSLUCENT, whatever the paint's alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
