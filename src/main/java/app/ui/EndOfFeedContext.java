package app.ui;

// A separator or header row's context: its top divider hides when a header stands right above it.
public final class EndOfFeedContext {
    public final boolean hideDivider;

    public EndOfFeedContext(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }
}
