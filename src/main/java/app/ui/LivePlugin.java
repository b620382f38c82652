package app.ui;

// The app's live video services: the state of the suggested live videos shown when a live ends.
public final class LivePlugin {
    public static final LivePlugin instance = new LivePlugin();
    private final SuggestedLiveOwner suggestedBroadcastsState = new SuggestedLiveOwner();

    public SuggestedLiveOwner getSuggestedBroadcastsState() {
        return this.suggestedBroadcastsState;
    }
}
