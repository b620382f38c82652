/*
 * On each frame, reads the animated fraction and interpolates the row background from the colour
 * parsed for the selected position to white. It also moves the title text, and the metadata text
 * when present, from the selected colours to the unselected ones.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.graphics.Color;

// Blends a call-to-action row between its selected (0) and plain (1) colours as the animation runs.
public final class CtaAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CtaViewHolder holder;

    public CtaAnimationListener(CtaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; at 0.5 each colour sits halfway between its two
        // ends.
        float fraction = (Float) animator.getAnimatedValue();
        CtaColors colors = this.holder.colors;
        int selectedBackground = FeedCtaPresenter.parseBackgroundColor(colors, this.holder.item, this.holder.state.selectedPosition);
        this.holder.rowMain.setBackgroundColor((Integer) FeedCtaPresenter.argbEvaluator.evaluate(fraction, selectedBackground, Color.WHITE));
        this.holder.titleText.setTextColor((Integer) FeedCtaPresenter.argbEvaluator.evaluate(fraction, colors.selectedTextColor, colors.unselectedTextColor));
        if (this.holder.metadataText != null) {
            this.holder.metadataText.setTextColor((Integer) FeedCtaPresenter.argbEvaluator.evaluate(fraction, colors.selectedMetadataColor, colors.unselectedMetadataColor));
        }
    }
}
