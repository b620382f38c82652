package app.ui;

import android.view.View;

// Tapping the call-to-action's "view saved" part or its chevron opens the saved posts, and the row slides away.
public final class CtaSecondaryClickListener implements View.OnClickListener {
    public final ProgressStateView view;
    public final CtaCallback callback;

    public CtaSecondaryClickListener(ProgressStateView view, CtaCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onClick(View clicked) {
        this.callback.onViewSavedClicked(this.view.storyItem);
        CtaBinder.animateHide(this.view);
    }
}
