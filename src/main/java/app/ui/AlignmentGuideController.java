/*
 * Snaps a dragged rectangle's center onto a guide point on each axis and fades a guide line in or
 * out to show the snap. Each drag step goes through snap(), which updates snappedX and snappedY
 * and sets each spring's end value to 1 or 0. onSpringUpdate turns the spring's value into the
 * alpha of the matching guide, and draw() paints a guide only while active and its spring is above
 * zero. The caller sets active, guideX and guideY before snap() has any effect, and reset() clears
 * the snap state and drops both springs to 0.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import info.greensoft.igplus.R;

public final class AlignmentGuideController implements ChannelSelectionListener {
    /**
     * Tension 80 and friction 5, shared by both springs.
     */
    private static final SpringConfig SPRING_CONFIG = SpringConfig.fromTensionAndFriction(80.0d, 5.0d);
    public boolean active;
    public final SheetAnimator horizontalSpring;
    public final HeaderBackgroundDrawable horizontalGuide;
    public float guideX;
    public float guideY;
    public boolean snappedX;
    public boolean snappedY;
    public final SheetAnimator verticalSpring;
    public final HeaderBackgroundDrawable verticalGuide;

    public AlignmentGuideController(Context context) {
        float strokeWidth = (float) context.getResources().getDimensionPixelSize(R.dimen.alignment_guide_stroke_width);
        // verticalGuide pairs with verticalSpring, whose end value follows snappedX, so this line
        // marks the X guide.
        this.verticalGuide = new HeaderBackgroundDrawable(context, strokeWidth, R.color.cyan_5, 16);
        this.horizontalGuide = new HeaderBackgroundDrawable(context, strokeWidth, R.color.cyan_5, 1);
        SpringSystemProvider springSystem = ViewerComponent.getSpringSystem();
        SheetAnimator firstSpring = springSystem.createSpring().addListener(this);
        firstSpring.overshootClampingEnabled = true;
        this.verticalSpring = firstSpring.setSpringConfig(AlignmentGuideController.SPRING_CONFIG);
        SheetAnimator secondSpring = springSystem.createSpring().addListener(this);
        secondSpring.overshootClampingEnabled = true;
        this.horizontalSpring = secondSpring.setSpringConfig(AlignmentGuideController.SPRING_CONFIG);
    }

    public final void draw(Canvas canvas) {
        if(this.active) {
            if(this.verticalSpring.getCurrentValue() > 0.0) {
                this.verticalGuide.draw(canvas);
            }

            if(this.horizontalSpring.getCurrentValue() > 0.0) {
                this.horizontalGuide.draw(canvas);
            }
        }
    }

    public final void reset() {
        this.snappedX = false;
        this.snappedY = false;
        // Clears both snap flags so the next snap() decides each axis from scratch, and puts both
        // spring values at 0.
        this.verticalSpring.setCurrentValue(0.0);
        this.horizontalSpring.setCurrentValue(0.0);
    }

    /**
     * Returns the offset to apply. On a snapped axis it becomes guide minus center, not the
     * requested delta.
     */
    public final PointF snap(RectF rectf, float dx, float dy, float velocityX, float velocityY) {
        PointF offset = new PointF(dx, dy);
        if(this.active) {
            float centerX = rectf.centerX();
            float centerY = rectf.centerY();
            // While already snapped on an axis the delta is ignored, so the target is the current
            // center and the on-guide test checks whether the center still sits on the guide.
            float targetX = (this.snappedX ? 0.0f : dx) + centerX;
            float targetY = (!this.snappedY ? dy : 0.0f) + centerY;
            // Snap when the move crosses a guide, or stays on it while moving slowly
            boolean onGuideX = targetX == this.guideX;
            // The 1E-05 margin means a center that only touches the guide does not count as
            // crossing; that case is caught by onGuideX. Example: guideX 100, centerX 90, dx 15
            // gives target 105, which crosses the guide.
            boolean crossesGuideX = Math.min(centerX, targetX) < this.guideX - 1E-05f && Math.max(centerX, targetX) > this.guideX + 1E-05f;
            // A fast move (absolute velocity of 0.5 or more) never snaps and breaks an existing
            // snap. A held snap also lets go once a step moves 10 or more, so dx 12 releases it
            // and returns the full delta.
            this.snappedX = Math.abs(velocityX) < 0.5f && (crossesGuideX || (onGuideX || this.snappedX) && Math.abs(dx) < 10.0f);
            // An end value of 1 fades the X guide in through onSpringUpdate, and 0 fades it out.
            this.verticalSpring.setEndValue(this.snappedX ? 1.0 : 0.0);
            boolean onGuideY = targetY == this.guideY;
            boolean crossesGuideY = Math.min(centerY, targetY) < this.guideY - 1E-05f && Math.max(centerY, targetY) > this.guideY + 1E-05f;
            this.snappedY = Math.abs(velocityY) < 0.5f && (crossesGuideY || (onGuideY || this.snappedY) && Math.abs(dy) < 10.0f);
            this.horizontalSpring.setEndValue(this.snappedY ? 1.0 : 0.0);
            if(this.snappedX) {
                // Moves the center exactly onto the guide. In the example above, offset.x becomes
                // 100 - 90 = 10 instead of 15.
                offset.x = this.guideX - centerX;
            }

            if(this.snappedY) {
                offset.y = this.guideY - centerY;
            }
        }

        return offset;
    }

    @Override
    public final void onSpringAtRest(SheetAnimator spring) {
        // Exact equality with 1.0 gives haptic feedback only when a guide has fully appeared, not
        // when it has faded out.
        if(spring.getCurrentValue() == 1.0) {
            HapticFeedback.INSTANCE.vibrate(5L);
        }
    }

    @Override
    public final void onSpringEndStateChange(SheetAnimator spring) {
    }

    @Override
    public final void onSpringUpdate(SheetAnimator spring) {
        // Maps the spring value from 0..1 onto an alpha of 0..255 and truncates it to int.
        int alpha = (int)AnimationMath.mapRange(spring.getCurrentValue(), 0.0, 1.0, 0.0, 255.0);
        if(spring == this.verticalSpring) {
            this.verticalGuide.setAlpha(alpha);
        }
        else if(spring == this.horizontalSpring) {
            this.horizontalGuide.setAlpha(alpha);
        }
    }

    @Override
    public final void onSpringActivate(SheetAnimator spring) {

    }
}
