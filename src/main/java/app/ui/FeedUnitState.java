package app.ui;

import java.lang.ref.WeakReference;

// A feed unit's first position, whether it was dismissed, and its impression logging with the row that shows it.
public final class FeedUnitState {
    public final int position;
    public boolean dismissed;
    public boolean impressionLogged;
    public WeakReference holderRef;

    public FeedUnitState(int position) {
        this.position = position;
    }

    public boolean isDismissed() {
        return this.dismissed;
    }
}
