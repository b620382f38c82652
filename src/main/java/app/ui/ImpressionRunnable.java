package app.ui;

// Runs once a unit has stayed on screen long enough: marks its impression logged and recolours its footer.
public final class ImpressionRunnable implements Runnable {
    private final ImpressionTracker tracker;
    private final FeedUnitState state;

    public ImpressionRunnable(ImpressionTracker tracker, FeedUnitState state) {
        this.tracker = tracker;
        this.state = state;
    }

    @Override
    public final void run() {
        this.tracker.pendingRunnables.remove(this.state.hashCode());
        this.state.impressionLogged = true;
        Object holder = this.state.holderRef != null ? this.state.holderRef.get() : null;
        if (holder instanceof FamilyBridgesFooterHolder && ((FamilyBridgesFooterHolder) holder).state == this.state) {
            FooterStateBinder.bind(true, (FamilyBridgesFooterHolder) holder);
        }
    }
}
