package app.ui;

import android.view.View;

// Tapping the call-to-action text: the post goes to a collection, and the row slides away.
public final class CtaPrimaryClickListener implements View.OnClickListener {
    public final ProgressStateView view;
    public final CtaCallback callback;

    public CtaPrimaryClickListener(ProgressStateView view, CtaCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onClick(View clicked) {
        this.callback.onSaveToCollectionClicked(this.view.storyItem);
        CtaBinder.animateHide(this.view);
    }
}
