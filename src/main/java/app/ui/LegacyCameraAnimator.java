/*
 * Animates a composer camera button in or out. It interpolates the container's margin and side
 * padding, fades the inflated view and scales the icon, working on the right or left side
 * depending on rightAligned. applyTransformation takes a progress from 0 to 1. The icon view, the
 * container and the inflater holder must be assigned before it runs.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import info.greensoft.igplus.R;

public final class LegacyCameraAnimator {
    public ImageView iconView;
    public ViewInflaterHolder inflaterHolder;
    public ViewGroup container;
    public Animation expandAnimation;
    public Animation collapseAnimation;
    public boolean animating = false;
    public final Context context;
    public final boolean rightAligned;
    /**
     * Composer side padding in pixels, read once; it serves both as a padding unit and as a margin
     * offset.
     */
    public final int sidePadding;
    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;

    public LegacyCameraAnimator(Context context, boolean rightAligned) {
        this.context = context;
        this.rightAligned = rightAligned;
        this.sidePadding = this.context.getResources().getDimensionPixelSize(R.dimen.direct_message_composer_side_padding);
        // android.R.anim.fade_out
        this.fadeOutAnimation = AnimationUtils.loadAnimation(context, 17432577);
        // The fade-out is shortened to 150 ms, while the fade-in keeps its default duration.
        this.fadeOutAnimation.setDuration(150);
        // android.R.anim.fade_in
        this.fadeInAnimation = AnimationUtils.loadAnimation(context, 17432576);
    }

    /**
     * The inflated view's layout params must be LinearLayout params, or the cast throws.
     */
    public static void setInflatedViewMargin(LegacyCameraAnimator legacyCameraAnimator, int margin) {
        Preconditions.checkNotNull(legacyCameraAnimator.inflaterHolder);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) legacyCameraAnimator.inflaterHolder.getView().getLayoutParams();
        LayoutParamsUtil.setMargin(layoutParams, margin);
        legacyCameraAnimator.inflaterHolder.getView().setLayoutParams(layoutParams);
    }

    public static void applyTransformation(LegacyCameraAnimator legacyCameraAnimator, float progress, Transformation transformation, boolean show) {
        Preconditions.checkNotNull(legacyCameraAnimator.inflaterHolder);
        int width = legacyCameraAnimator.iconView.getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) legacyCameraAnimator.container.getLayoutParams();
        int fromMargin = 0;
        int toMargin;
        int fromPadding;
        int toPadding;
        // With an icon width of 100 and sidePadding 16, showing moves the margin from 0 to -116
        // and the padding from 32 to 116, so at progress 0.5 the margin is -58 and the padding 74;
        // hiding runs the same values in reverse.
        if (show) {
            int padding = legacyCameraAnimator.sidePadding;
            toMargin = -width - padding;
            fromPadding = padding * 2;
            toPadding = padding + width;
        } else {
            int padding = legacyCameraAnimator.sidePadding;
            fromMargin = -width - padding;
            fromPadding = padding + width;
            toPadding = padding * 2;
            toMargin = 0;
        }
        // Slide the container by interpolating its margin and padding
        if (legacyCameraAnimator.rightAligned) {
            layoutParams.rightMargin = (int) (fromMargin + (toMargin - fromMargin) * progress);
        } else {
            layoutParams.leftMargin = (int) (fromMargin + (toMargin - fromMargin) * progress);
        }
        legacyCameraAnimator.container.setLayoutParams(layoutParams);
        if (legacyCameraAnimator.rightAligned) {
            ViewUtils.setPaddingRight(legacyCameraAnimator.container, (int) (fromPadding + (toPadding - fromPadding) * progress));
        } else {
            ViewUtils.setPaddingLeft(legacyCameraAnimator.container, (int) (fromPadding + (toPadding - fromPadding) * progress));
        }
        // The inflated view fades in while showing and fades out while hiding.
        legacyCameraAnimator.inflaterHolder.getView().setAlpha(show ? progress : 1.0f - progress);
        float scale;
        // The icon shrinks from full size to half size while showing and grows back from half size
        // while hiding.
        if (show) {
            scale = -0.5f * progress + 1.0f;
        } else {
            scale = 0.5f + progress * 0.5f;
        }
        legacyCameraAnimator.iconView.setScaleX(scale);
        legacyCameraAnimator.iconView.setScaleY(scale);
        // Near the end of hiding, the view is removed from layout and the margin gains
        // sidePadding; because the margin is recomputed at the top of each call, later calls past
        // 0.95 do not add it twice.
        if (!show && progress > 0.95) {
            legacyCameraAnimator.inflaterHolder.getView().setVisibility(View.GONE);
            if (legacyCameraAnimator.rightAligned) {
                layoutParams.rightMargin += legacyCameraAnimator.sidePadding;
            } else {
                layoutParams.leftMargin += legacyCameraAnimator.sidePadding;
            }
            legacyCameraAnimator.container.setLayoutParams(layoutParams);
        }
    }
}
