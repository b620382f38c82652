package app.ui;

// Hands the recipient picker's rows the store of the sends picked so far.
public final class StoryStatusProvider {
    private final StorySettingsStore store;

    public StoryStatusProvider(StorySettingsStore store) {
        this.store = store;
    }

    public StorySettingsStore get() {
        return this.store;
    }
}
