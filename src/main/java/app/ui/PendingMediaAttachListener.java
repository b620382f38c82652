package app.ui;

import android.view.View;

// Refreshes a pending post's row each time it comes back on screen.
public final class PendingMediaAttachListener implements View.OnAttachStateChangeListener {
    public final PendingMediaHolder holder;

    public PendingMediaAttachListener(PendingMediaHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        PendingMediaRowUpdater.updateStatus(this.holder);
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
