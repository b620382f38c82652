package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Takes the big "new" badge away once it has shrunk to nothing.
public final class HideBadgeListener extends AnimatorListenerAdapter {
    private final View badge;

    public HideBadgeListener(View badge) {
        this.badge = badge;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.badge.setVisibility(View.GONE);
    }
}
