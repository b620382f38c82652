package app.ui;

// Whether a stories or highlights unit in the feed is expanded, shown, already seen, and its tracking id.
public final class StoryState {
    public boolean expanded;
    public boolean enabled = true;
    public boolean visible = true;
    public boolean seen;
    public String trackingId;

    public StoryState(boolean expanded) {
        this.expanded = expanded;
    }
}
