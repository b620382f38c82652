/*
 * Draws a first-run hint: a black scrim and a text label centered above or below an anchor
 * drawable, both faded by springs. start drives showAnimator to 1. When that spring rests at 1, a
 * frame callback is posted with a delay. Each time impressionAnimator rests at 1, a stored
 * impression count goes up by one. The impression value sets scrim and label alpha, and when it
 * settles back at 0 the overlay turns invisible and both draw methods stop. setShown cancels the
 * pending callback and sends both springs to 0.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Choreographer;

import info.greensoft.igplus.R;

/**
 * Handles the display and animation of the region tracking NUX.
 */
public final class RegionHintOverlay implements SpringListener {
    private static final SpringConfig SHOW_CONFIG = SpringConfig.create(40.0D, 7.0D);
    private static final SpringConfig IMPRESSION_CONFIG = SpringConfig.create(20.0D, 9.0D);
    private static final SpringConfig HIDE_CONFIG = SpringConfig.create(50.0D, 7.0D);
    private final Spring showAnimator;
    public final Spring impressionAnimator;
    private final Drawable anchorDrawable;
    private final Paint scrimPaint;
    private final Rect labelBounds;
    private final String label;
    private final Paint labelPaint;
    private final int labelOffset;
    public boolean visible;
    private final Matrix matrix = new Matrix();

    /** Config. Informs the hint text and positioning. */
    public final PinTooltipConfig config;

    /** Given an Android resource manager and a Drawable to place the label around. */
    public RegionHintOverlay(Resources resources, Drawable drawable, PinTooltipConfig pinTooltipConfig) {
        config = pinTooltipConfig;
        Spring showSpring = SpringSystem.getInstance().createSpring();
        showSpring.clampOvershoot = true;
        showAnimator = showSpring.addListener(this);
        Spring impressionSpring = SpringSystem.getInstance().createSpring();
        impressionSpring.clampOvershoot = true;
        impressionAnimator = impressionSpring.addListener(this);
        anchorDrawable = drawable;
        scrimPaint = new Paint();
        scrimPaint.setColor(Color.BLACK);
        labelBounds = new Rect();
        label = pinTooltipConfig.text;
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(resources.getDimensionPixelSize(R.dimen.font_medium_large_not_scaled));
        labelPaint.setTypeface(FontProvider.getLabelTypeface());
        labelPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        // The label is measured once here, since its text comes from the config and is fixed for
        // this object.
        labelPaint.getTextBounds(label, 0, label.length(), labelBounds);
        labelOffset = resources.getDimensionPixelOffset(R.dimen.asset_picker_rotatable_sticker_tap_affordance_prominent_spacing);
    }

    /**
     * Start animating the NUX if the appropriate config preference is set; return
     * whether it started.
     */
    public final boolean start() {
        // When the config's setting is off, nothing is started and visible is left as it was.
        if (!config.enabledSetting.get().booleanValue()) {
            return false;
        }

        visible = true;
        showAnimator.setConfig(SHOW_CONFIG);
        // The impression spring only gets its config here; start does not set its end value.
        impressionAnimator.setConfig(IMPRESSION_CONFIG);
        showAnimator.setEndValue(1.0D);
        return true;
    }

    public final void drawScrim(Canvas canvas) {
        if (!visible) {
            return;
        }

        // Impression values from 0 to 1 map to scrim alpha 0 to 128, so the scrim is never more
        // than about half opaque.
        int alpha = (int) MathUtil.mapRange((float) impressionAnimator.getCurrentValue(), 0.0D, 1.0D, 0.0D, 128D);
        scrimPaint.setAlpha(alpha);
        canvas.save();
        // A new Matrix is identity, so the rect fills the whole canvas whatever transform is in
        // effect; restore then puts the caller's transform back.
        canvas.setMatrix(matrix);
        canvas.drawRect(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), scrimPaint);
        canvas.restore();
    }

    public final void drawLabel(Canvas canvas) {
        float scale;

        if (!visible) {
            return;
        }
        android.graphics.Rect bounds = anchorDrawable.getBounds();
        float progress = (float) impressionAnimator.getCurrentValue();
        int alpha = (int) MathUtil.mapRange(progress, 0.0D, 1.0D, 0D, 255D);

        // While the impression spring heads to 1, the label's distance from the anchor grows from
        // half to the full labelOffset. While it heads back to 0, the distance stays full and the
        // label only fades.
        if (impressionAnimator.endValue == 1.0D) {
            scale = (float) MathUtil.mapRange(progress, 0.0D, 1.0D, 0.5D, 1.0D);
        } else {
            scale = 1.0F;
        }

        float y;

        // Every position other than BELOW_DRAWABLE puts the text baseline above the anchor's top.
        // Center alignment places the text's middle at the anchor's horizontal center.
        switch (config.position) {
            default:
                y = bounds.top - (scale * labelOffset);
                break;

            case BELOW_DRAWABLE:
                y = bounds.bottom + (scale * labelOffset);
                break;
        }

        labelPaint.setAlpha(alpha);
        canvas.drawText(label, bounds.exactCenterX(), y, labelPaint);
    }

    private final FrameCallbackFactory frameCallback = new FrameCallbackImpl(this);

    /**
     * Hides the label: cancels a pending show and moves both springs back to zero,
     * animated when {@code shown} is true and immediately otherwise.
     */
    public final void setShown(boolean shown) {
        // Removing the callback first keeps a delayed post, made when the show spring came to
        // rest, from firing after the hint is dismissed.
        FrameScheduler.instance.removeFrameCallback(frameCallback);
        showAnimator.setConfig(HIDE_CONFIG);
        impressionAnimator.setConfig(HIDE_CONFIG);

        if (shown) {
            showAnimator.setEndValue(0.0D);
            impressionAnimator.setEndValue(0.0D);
            return;
        } else {
            showAnimator.setCurrentValue(0.0D);
            impressionAnimator.setCurrentValue(0.0D);
            return;
        }
    }

    @Override
    public final void onSpringActivate(Spring spring) {
    }

    @Override
    public final void onSpringAtRest(Spring spring) {
        if (spring == showAnimator) {
            // Only a show spring resting at 1 schedules the frame callback, through the
            // Choreographer when useChoreographer is set and through a handler post otherwise.
            if (spring.getCurrentValue() == 1.0D) {
                FrameScheduler frameScheduler = FrameScheduler.instance;
                FrameCallbackFactory frameCallback = this.frameCallback;

                if (FrameScheduler.useChoreographer) {
                    Choreographer.FrameCallback choreographerCallback = frameCallback.getFrameCallback();
                    frameScheduler.choreographer.postFrameCallbackDelayed(choreographerCallback, 300L);
                    return;
                } else {
                    HandlerUtil.postDelayed(frameScheduler.handler, frameCallback.getRunnable(), 317L, -614477073);
                    return;
                }
            }
        } else if (spring == impressionAnimator) {
            if (spring.getCurrentValue() == 1.0D) {
                UserPrefs userPrefs = UserPrefs.getInstance();
                // The count is read and rewritten each time the impression spring rests at 1, so
                // every full display adds one; apply writes it asynchronously.
                int impressions = userPrefs.preferences.getInt("region_tracking_nux_impressions", 0);
                userPrefs.preferences.edit().putInt("region_tracking_nux_impressions", impressions + 1).apply();
                return;
            } else if (visible && spring.getCurrentValue() == 0.0D) {
                visible = false;
                return;
            }
        }
    }

    @Override
    public final void onSpringEndStateChange(Spring spring) {
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        // Each spring step invalidates the anchor drawable so a redraw can pick up the new values.
        anchorDrawable.invalidateSelf();
    }
}
