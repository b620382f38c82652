package app.ui;

import android.view.View;

// A tap on a facepile unit's content row: counts as the unit being seen, so its footer lights up at once.
public final class NetegoClickListener implements View.OnClickListener {
    private final FeedUnitState state;

    public NetegoClickListener(FeedUnitState state) {
        this.state = state;
    }

    @Override
    public final void onClick(View view) {
        ImpressionTracker tracker = ImpressionTracker.getInstance();
        Runnable pending = tracker.pendingRunnables.get(this.state.hashCode());
        if (pending != null) {
            tracker.cancel(this.state);
            pending.run();
        }
    }
}
