/*
 * Keeps the CTA button, its label views, per-row hint state and the AnimatorSet that animates
 * them. reset cancels any running animation, hides the label and sets the arrow, text and
 * secondary label fully opaque. show does the same, but also makes those views visible, and it
 * first ends the animation unless animate is true.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.view.View;

import com.dalnera.ui.widget.progressbutton.ProgressButton;

import info.greensoft.igplus.R;

public final class CtaHolder {
    public ProgressButton ctaButton;
    public final CtaHintState state = new CtaHintState();
    public AnimatorSet animatorSet;
    public View ctaLabel;
    public View arrowIcon;
    public View ctaText;
    public View labelContainer;
    public View secondaryLabel;
    public boolean hasSecondaryLabel;
    public float labelOffset;

    public CtaHolder(final View view) {
        super();
        this.ctaButton = (ProgressButton)view.findViewById(R.id.lead_ad_cta);
        this.ctaLabel = view.findViewById(R.id.cta_label);
        this.arrowIcon = view.findViewById(R.id.cta_arrow);
        this.ctaText = view.findViewById(R.id.cta_text);
        this.labelContainer = view.findViewById(R.id.cta_label_container);
        this.secondaryLabel = view.findViewById(R.id.cta_secondary_label);
        // Computed once, so layouts without a secondary label skip it in reset and show.
        this.hasSecondaryLabel = this.secondaryLabel != null;
        this.labelOffset = view.getResources().getDimension(R.dimen.cta_label_offset);
    }

    public final void resume() {
        // Only a paused set is resumed; a null, running or ended set is left as it is.
        if (this.animatorSet != null && this.animatorSet.isPaused()) {
            this.animatorSet.resume();
        }
    }

    public final void reset() {
        if (this.animatorSet != null) {
            this.animatorSet.cancel();
        }
        this.ctaLabel.setVisibility(View.GONE);
        this.arrowIcon.setAlpha(1.0F);
        this.ctaText.setAlpha(1.0F);
        if (this.hasSecondaryLabel) {
            this.secondaryLabel.setAlpha(1.0F);
        }
    }

    public final void show(boolean animate) {
        // With animate false, the running set jumps to its end values before the fixed values
        // below are applied; with animate true, it keeps running.
        if (this.animatorSet != null && !animate) {
            this.animatorSet.end();
        }
        this.ctaLabel.setVisibility(View.GONE);
        this.arrowIcon.setVisibility(View.VISIBLE);
        this.arrowIcon.setAlpha(1.0F);
        this.ctaText.setVisibility(View.VISIBLE);
        this.ctaText.setAlpha(1.0F);
        if (this.hasSecondaryLabel) {
            this.secondaryLabel.setVisibility(View.VISIBLE);
            this.secondaryLabel.setAlpha(1.0F);
        }
    }
}
