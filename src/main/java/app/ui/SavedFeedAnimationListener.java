package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

// Ends the saved posts picker's highlight once a picked cell's overlay has faded in.
public final class SavedFeedAnimationListener extends AnimatorListenerAdapter {
    public final SavedFeedFragment fragment;

    public SavedFeedAnimationListener(SavedFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.fragment.adapter.clearHighlight();
    }
}
