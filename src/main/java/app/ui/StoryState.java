package app.ui;

// Whether a stories or highlights unit in the feed is expanded.
public final class StoryState {
    public boolean expanded;

    public StoryState(boolean expanded) {
        this.expanded = expanded;
    }
}
