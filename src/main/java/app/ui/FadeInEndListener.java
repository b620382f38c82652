package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Leaves a tombstone's overlay fully shown, and its reasons hidden, once the fade-in ends.
public final class FadeInEndListener extends AnimatorListenerAdapter {
    public final TombstoneViewHolder holder;

    public FadeInEndListener(TombstoneViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.holder.overlayView.setAlpha(1.0f);
        this.holder.reasons.setVisibility(View.GONE);
    }
}
