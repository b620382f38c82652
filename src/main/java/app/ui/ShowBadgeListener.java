package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Shows the small "new" dot as it starts to grow.
public final class ShowBadgeListener extends AnimatorListenerAdapter {
    private final View badge;

    public ShowBadgeListener(View badge) {
        this.badge = badge;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        this.badge.setVisibility(View.VISIBLE);
    }
}
