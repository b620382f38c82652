package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Puts a story CTA back in its resting pose when its label animation ends: label hidden, text fully shown.
public final class CtaAnimationEndListener extends AnimatorListenerAdapter {
    public final CtaHolder holder;

    public CtaAnimationEndListener(CtaHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.holder.ctaLabel.setVisibility(View.GONE);
        this.holder.ctaText.setAlpha(1.0F);
        if (this.holder.hasSecondaryLabel) {
            this.holder.secondaryLabel.setAlpha(1.0F);
        }
    }
}
