package app.ui;

// Reports each feed post's saved image size when it comes on screen, through the feed's viewability tracker.
public final class SaveStateListener implements FeedCallbacks {
    private final ModeListener adapter;
    private final ImpressionTracker2 impressionTracker;

    public SaveStateListener(ModeListener adapter, ImpressionTracker2 impressionTracker) {
        this.adapter = adapter;
        this.impressionTracker = impressionTracker;
    }

    @Override
    public Class getItemClass() {
        return FeedItem.class;
    }

    @Override
    public void onSaveState(Object item, int position) {
        this.impressionTracker.reportSaveState((FeedItem) item, position);
    }
}
